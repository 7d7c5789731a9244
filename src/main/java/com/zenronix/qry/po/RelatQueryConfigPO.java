/*
 * Serializable configuration for a related query, linking a main index and BO to a child query and
 * BO through one field name on each side, with a relation type. It holds its child field
 * configurations as a list of SourceQueryConfigPO. That list starts as an empty ArrayList, so the
 * getter returns a non-null list unless a caller sets it to null.
 */
package com.zenronix.qry.po;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: 关联查询配置表</p>
 * <p>功能: 配置表</p>
 */
@Data
public class RelatQueryConfigPO implements Serializable {

    /**
     * Explicit serialization ID, so this class stays compatible while it keeps this value.
     */
    private static final long serialVersionUID = 328826440216871147L;

    /**
     * 关联ID
     */
    private Long relatId;

    /**
     * 数据源ID
     */
    private Long matedataId;

    /**
     * 主查询索引名
     */
    private String indexName;

    /**
     * 子查询索引名
     */
    private String childQueryName;

    /**
     * 主查询BO名
     */
    private String boolBoName;

    /**
     * 子查询BO名
     */
    private String sourceBoName;

    /**
     * 关联方式
     */
    private String type;

    /**
     * 主查询字段名
     */
    private String mainQueryFieldName;

    /**
     * 子查询字段名
     */
    private String childQueryFieldName;

    /**
     * 字段配置
     */
    private List<SourceQueryConfigPO> childSource = new ArrayList<>();
}
