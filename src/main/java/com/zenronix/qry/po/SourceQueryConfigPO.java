/*
 * Serializable mapping from one data-source response field, addressed by a possibly multi-level
 * path, onto a named index field.
 */
package com.zenronix.qry.po;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates accessors, equals, hashCode and toString for each field.
 */
@Data
public class SourceQueryConfigPO implements Serializable {
    private static final long serialVersionUID = 3043678562828637341L;

    // 主键Id
    private Long sourceId;

    // 映射表主键
    private Long matedataId;

    // 索引名称
    private String indexName;

    // 索引字段名称
    private String indexFieldName;

    // 数据源接口响应对应字段名称（多级）
    private String rspParamField;

    // 服务对应BO名称
    private String sourceBoName;

    // 字段类型
    private Integer type;

    // 关联表字段Id
    private Long relatId;
}
