/*
 * Paged request for permission control groups, carrying the same fields as
 * QueryPermissionControlGroupBO plus the paging settings inherited from ReqPage.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询权限控制群组入参
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryPermissionControlGroupReqBO extends ReqPage {
    private static final long serialVersionUID = 1L;

    private Long groupId;

    private Long serviceId;

    private Long permissionControlId;

    /**
     * 入参字段
     */
    private String sourceField;

    /**
     * 索引过滤字段
     */
    private String targetField;
}
