/*
 * Request body for creating an ES query service configuration. Scalar settings identify the
 * metadata, index and query, and hold the fixed, paging and aggregation parts. Four lists carry
 * the bool conditions, related child queries, sort rules and returned fields. The lists start as
 * empty ArrayLists, so a newly built instance has no null lists, though a setter can still set
 * them to null. UpdateEsConfigReqBo reuses every field and adds the configuration id.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增查询服务配置(es)
 */
@Data
public class AddEsConfigReqBo implements Serializable {
    private static final long serialVersionUID = 4719307356436721745L;

    /**
     * 查询元数据id
     */
    private Long matedataId;
    /**
     * 索引名称
     */
    private String indexName;
    /**
     * 查询名称
     */
    private String queryName;
    /**
     * bool查询的bo全名
     */
    private String boolBoName;
    /**
     * source查询的bo全名
     */
    private String sourceBoName;
    /**
     * 查询方式
     */
    private String type;
    /**
     * 查询固定参数
     */
    private String fixQuery;
    /**
     * 分页参数
     */
    private String pageQuery;
    /**
     * 汇总参数（aggs）
     */
    private String aggs;
    /**
     * 是否统计全部命中数（"true"）
     */
    private String trackTotalHits;
    /**
     * 自定义查询参数
     */
    private List<BoolQueryConfigBo> customQuery = new ArrayList<>();
    /**
     * 关联查询参数
     */
    private List<RelatQueryConfigBo> relateQuery = new ArrayList<>();
    /**
     * 排序查询参数
     */
    private List<SortQueryConfigBo> sortQuery = new ArrayList<>();
    /**
     * source查询参数
     */
    private List<SourceQueryConfigBo> sourceQuery = new ArrayList<>();
}
