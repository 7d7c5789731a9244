/*
 * Serializable record of one qry_permission_control_group row, tying a group and service to a
 * permission control ID with source and target fields.
 */
package com.zenronix.qry.po;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>功能: qry_permission_control_group</p>
 */
@Data
public class QueryPermissionControlGroupPO implements Serializable {

    /**
     * Serialization version is pinned by hand here.
     */
    private static final long serialVersionUID = 1L;

    //任务组ID
    private Long groupId;
    //服务ID
    private Long serviceId;
    //允许查询权限类型表的主键ID
    private Long permissionControlId;
    //源字段
    private String sourceField;
    //目标字段
    private String targetField;
}
