/*
 * Extends RspPage over JSON objects, adding query string and aggregation text.
 */
package com.zenronix.qry.po.bo;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.bo.RspPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class EsQueryRspBo extends RspPage<JSONObject> {
    private static final long serialVersionUID = 1669389422410945684L;

    // 查询字符串
    String queryString;

    // 聚合信息
    String aggregations;
}
