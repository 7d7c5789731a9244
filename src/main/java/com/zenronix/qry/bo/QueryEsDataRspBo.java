/*
 * Paged result of an ES data query whose rows are field-to-value maps, extended with the query
 * string and the aggregations as text.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Map;

/**
 * 查询数据(es)返回
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryEsDataRspBo extends RspPage<Map<String, Object>> {
    private static final long serialVersionUID = 1L;

    // 查询字符串
    private String queryString;

    // 聚合信息
    private String aggregations;
}
