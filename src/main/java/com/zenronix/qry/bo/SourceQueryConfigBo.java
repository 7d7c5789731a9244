/*
 * One returned-field rule: it maps an index field to its name in the response and links it to
 * metadata, an index and, for child queries, the related query through relatId. Its main/child
 * marker is an Integer, unlike the String qryType of sort rules.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * 查询结果字段配置
 */
@Data
public class SourceQueryConfigBo implements Serializable {
    private static final long serialVersionUID = 3043678562828637341L;

    private Long sourceId;
    /**
     * 元数据表主键
     */
    private Long matedataId;
    /**
     * 索引名
     */
    private String indexName;
    /**
     * 索引字段
     */
    private String indexFieldName;
    /**
     * 出参字段
     */
    private String rspParamField;
    /**
     * source查询的bo全名
     */
    private String sourceBoName;
    /**
     * 类型 1-主查询 2-子查询
     */
    private Integer type;
    /**
     * 关联查询主键
     */
    private Long relatId;
}
