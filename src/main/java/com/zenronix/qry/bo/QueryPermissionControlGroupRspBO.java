/*
 * Response that carries a single permission control group entry in data, on top of RspBaseBO's
 * fields.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询权限控制群组返回
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryPermissionControlGroupRspBO extends RspBaseBO {
    private static final long serialVersionUID = 1L;

    private QueryPermissionControlGroupBO data;
}
