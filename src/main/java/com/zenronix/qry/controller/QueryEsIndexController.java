/*
 * A single POST endpoint that hands an EsGetIndexReqBo to the index-lookup service and returns its
 * EsGetIndexRspBo unchanged.
 */
package com.zenronix.qry.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.qry.api.QueryEsIndexService;
import com.zenronix.qry.bo.EsGetIndexReqBo;
import com.zenronix.qry.bo.EsGetIndexRspBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 查询服务的es索引
 */
@RestController
public class QueryEsIndexController {

    @Autowired
    private QueryEsIndexService queryEsIndexService;

    /**
     * The path shares the qryQueryService prefix with the main-query endpoints, but it is served
     * by this separate controller and service.
     */
    @PostMapping(value = "/qryQueryServiceGetIndex")
    @BusiResponseBody
    public EsGetIndexRspBo qryQueryServiceGetIndex(@RequestBody EsGetIndexReqBo esGetIndexReqBo) {
        return queryEsIndexService.qryQueryServiceGetIndex(esGetIndexReqBo);
    }

}
