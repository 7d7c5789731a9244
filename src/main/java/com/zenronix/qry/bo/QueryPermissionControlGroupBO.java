/*
 * One permission control group entry, which ties a group to a service and a permission control and
 * maps a request field to an index field.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * 查询权限控制群组
 */
@Data
public class QueryPermissionControlGroupBO implements Serializable {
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
