/*
 * Serializable record of one qry_permission_control row: its ID, owning service, permission type
 * and allowed range as code/name pairs, and a limit parameter group string. Beside the single
 * serviceId it also carries a list of service IDs. Lombok @Data builds equals and hashCode over
 * every field, that list included.
 */
package com.zenronix.qry.po;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>功能: qry_permission_control</p>
 */
@Data
public class QueryPermissionControlPO implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    //主键ID
    private Long permissionControlId;
    //外键
    private Long serviceId;
    //服务类型大类
    private String serviceType;
    //查询权限类型编码
    private String queryPermissionTypeNumber;
    //查询权限类型名称
    private String queryPermissionTypeName;
    //可查询的范围编码
    private String queryLimitRangeNumber;
    //可查询的范围名称
    private String queryLimitRangeName;
    //配置超限的组合查询参数组
    private String queryLimitParameterGroup;

    //服务ID集合
    private List<Long> serviceIds;
}
