/*
 * One sort rule: an index field with its data type, a direction where 1 is ascending and any other
 * value descending, and a main or child query marker. Here the marker is a String, unlike the
 * Integer type in SourceQueryConfigBo.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * 查询排序配置
 */
@Data
public class SortQueryConfigBo implements Serializable {
    private static final long serialVersionUID = -1255241667589915031L;

    private Long sortId;
    /**
     * 元数据表主键
     */
    private Long matedataId;
    /**
     * 排序索引字段
     */
    private String indexFieldName;
    /**
     * 字段类型
     */
    private String indexDataType;
    /**
     * 排序方式 1-升序 其余-降序
     */
    private Integer indexSort;
    /**
     * 类型 1-主查询 2-子查询
     */
    private String qryType;
}
