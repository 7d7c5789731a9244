/*
 * Response that carries a list of permission control entries (QueryPermissionControlBO) in data,
 * on top of RspBaseBO's fields.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 查询权限管控列表返回
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryPermissionControlListRspBO extends RspBaseBO {
    private static final long serialVersionUID = 1L;

    private List<QueryPermissionControlBO> data;
}
