/*
 * Paged request for permission controls, with paging inherited from ReqPage. It identifies a
 * control and its service, and gives the permission type and the limit range each as a number and
 * name pair, plus a limit parameter group.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询权限管控入参
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryPermissionControlReqBO extends ReqPage {
    private static final long serialVersionUID = 1L;

    private Long permissionControlId;

    private Long serviceId;

    private String serviceType;

    private String queryPermissionTypeNumber;

    private String queryPermissionTypeName;

    private String queryLimitRangeNumber;

    private String queryLimitRangeName;

    private String queryLimitParameterGroup;
}
