/*
 * Holds the parts of an Elasticsearch search as builder objects and plain values: bool filter,
 * field sorts, returned fields, paging from page 0 with size 10, and total-hit tracking off by
 * default.
 */
package com.zenronix.qry.po.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.search.sort.FieldSortBuilder;

@Data
public class SearchEsSQLRspBO implements Serializable {
    private static final long serialVersionUID = 3997997742662155228L;
    //排序字段
    private List<FieldSortBuilder> sortQuery;
    //过滤查询
    private BoolQueryBuilder boolQueryBuilder;
    //查询字段
    private List<String> sourceQuery;
    //分页
    private Integer pageNo = 0;
    private Integer pageSize = 10;
    private String aggs;
    private String sortDynamicValue;
    //统计超过10000条的总命中数
    private Boolean trackTotalHits = false;
}
