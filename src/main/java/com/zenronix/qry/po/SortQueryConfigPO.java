/*
 * Serializable sort field configuration tied to a data source ID, giving the index field name, its
 * data type, a default sort and a query type. Lombok @Data generates the accessors.
 */
package com.zenronix.qry.po;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>标题: 排序字段表</p>
 * <p>功能: 配置表</p>
 */
@Data
public class SortQueryConfigPO implements Serializable {

    /**
     * indexSort is a boxed Integer, so it can be null when no default sort is set.
     */
    private static final long serialVersionUID = -1255241667589915031L;

    /**
     * 主键ID
     */
    private Long sortId;

    /**
     * 数据源ID
     */
    private Long matedataId;

    /**
     * 索引字段名称
     */
    private String indexFieldName;

    /**
     * 字段类型
     */
    private String indexDataType;

    /**
     * 默认排序
     */
    private Integer indexSort;

    /**
     * 查询类型
     */
    private String qryType;
}
