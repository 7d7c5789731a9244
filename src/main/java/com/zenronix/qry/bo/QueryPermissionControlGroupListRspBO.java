/*
 * Response that carries a list of permission control group entries in data, alongside the fields
 * inherited from RspBaseBO.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 查询权限控制群组列表返回
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryPermissionControlGroupListRspBO extends RspBaseBO {
    private static final long serialVersionUID = 1L;

    private List<QueryPermissionControlGroupBO> data;
}
