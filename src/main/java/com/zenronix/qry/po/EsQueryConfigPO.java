/*
 * Serializable data holder for one query configuration: condition, related, sort and source
 * settings are lists of their own config objects, while the fixed, page, aggregation and
 * total-hits parts are plain strings; Lombok generates accessors, equals, hashCode and toString.
 */
package com.zenronix.qry.po;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class EsQueryConfigPO implements Serializable {
    private static final long serialVersionUID = 2578636556182777801L;
    private Long id;
    private String code;
    private Long matedataId;
    private String indexName;
    private String queryName;
    private String boolBoName;
    private String sourceBoName;
    private String type;
    private Integer configFlag;
    /**
     * Elements are BoolQueryConfigPO objects, the same type EsQueryBoolBuilderStrategyFactory
     * hands to a strategy.
     */
    private List<BoolQueryConfigPO> customQuerys;
    private String fixQuery;
    private List<RelatQueryConfigPO> relateQuerys;
    private String pageQuery;
    private List<SortQueryConfigPO> sortQuerys;
    private List<SourceQueryConfigPO> sourceQuerys;
    private String aggs;
    private String trackTotalHits;
}
