/*
 * Serves paged Elasticsearch data queries by copying the request into a PageReqBo, passing it to
 * EsQueryService, and copying the result into a QueryEsDataRspBo marked as successful.
 */
package com.zenronix.qry.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.qry.api.QueryEsDataService;
import com.zenronix.qry.bo.QueryEsDataReqBo;
import com.zenronix.qry.bo.QueryEsDataRspBo;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.po.bo.PageReqBo;
import com.zenronix.qry.service.EsQueryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QueryEsServiceImpl implements QueryEsDataService {

    private static final Logger log = LoggerFactory.getLogger(QueryEsServiceImpl.class);

    @Autowired
    private EsQueryService esQueryService;

    public QueryEsDataRspBo queryEsData(QueryEsDataReqBo param) {
        log.info("requestParams-{}" + JSON.toJSONString(param));
        // The JSON round trip copies fields by matching property names; fields absent from
        // PageReqBo are dropped.
        PageReqBo pageReqBo = JSONObject.parseObject(JSON.toJSONString(param), PageReqBo.class);
        // The service result is converted the same way into the response type.
        QueryEsDataRspBo queryEsDataRspBo = JSONObject.parseObject(JSON.toJSONString(esQueryService.queryEsData(pageReqBo)), QueryEsDataRspBo.class);
        // Success is set whatever the query returned.
        queryEsDataRspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        queryEsDataRspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        log.info("queryEsDataRspBo-{}" + JSON.toJSONString(queryEsDataRspBo));

        return queryEsDataRspBo;
    }

}
