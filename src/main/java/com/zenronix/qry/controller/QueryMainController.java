/*
 * POST endpoints for the main query service: a paged list, a detail lookup, a save, and three
 * paged parameter listings. Every handler accepts the same EsMainQueryReqBo body and returns the
 * service result unchanged. Each operation therefore reads whichever fields of that shared request
 * it needs. The controller holds only the injected service and keeps no state between calls.
 */
package com.zenronix.qry.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.qry.api.QueryMainService;
import com.zenronix.qry.bo.BoolQueryConfigRspBo;
import com.zenronix.qry.bo.EsMainQueryInfoRspBo;
import com.zenronix.qry.bo.EsMainQueryReqBo;
import com.zenronix.qry.bo.EsMainQueryRspBo;
import com.zenronix.qry.bo.SortQueryConfigRspBo;
import com.zenronix.qry.bo.SourceQueryConfigRspBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 查询主服务
 */
@RestController
public class QueryMainController {

    /**
     * The sole dependency, and every endpoint below forwards to it.
     */
    @Autowired
    private QueryMainService queryMainService;

    /**
     * Returns a page of EsMainQueryRspBo entries, while qryQueryServiceInfo below returns a single
     * EsMainQueryInfoRspBo built from the same request type.
     */
    @PostMapping(value = "/qryQueryServiceListPage")
    @BusiResponseBody
    public RspPage<EsMainQueryRspBo> qryQueryServiceListPage(@RequestBody EsMainQueryReqBo esMainQueryReqBo) {
        return queryMainService.qryQueryServiceListPage(esMainQueryReqBo);
    }

    @PostMapping(value = "/qryQueryServiceInfo")
    @BusiResponseBody
    public EsMainQueryInfoRspBo qryQueryServiceInfo(@RequestBody EsMainQueryReqBo esMainQueryReqBo) {
        return queryMainService.qryQueryServiceInfo(esMainQueryReqBo);
    }

    /**
     * The save endpoint reports only an RspBaseBO, not the saved record.
     */
    @PostMapping(value = "/qryQueryServiceSave")
    @BusiResponseBody
    public RspBaseBO qryQueryServiceSave(@RequestBody EsMainQueryReqBo esMainQueryReqBo) {
        return queryMainService.qryQueryServiceSave(esMainQueryReqBo);
    }

    /**
     * These three endpoints return the same page element types as the child controller's ListPage
     * trio. They take EsMainQueryReqBo instead and call QueryMainService.
     */
    @PostMapping(value = "/qryQueryServiceReqParamListPage")
    @BusiResponseBody
    public RspPage<BoolQueryConfigRspBo> qryQueryServiceReqParamListPage(@RequestBody EsMainQueryReqBo esMainQueryReqBo) {
        return queryMainService.qryQueryServiceReqParamListPage(esMainQueryReqBo);
    }

    @PostMapping(value = "/qryQueryServiceRspParamListPage")
    @BusiResponseBody
    public RspPage<SourceQueryConfigRspBo> qryQueryServiceRspParamListPage(@RequestBody EsMainQueryReqBo esMainQueryReqBo) {
        return queryMainService.qryQueryServiceRspParamListPage(esMainQueryReqBo);
    }

    @PostMapping(value = "/qryQueryServiceSortParamListPage")
    @BusiResponseBody
    public RspPage<SortQueryConfigRspBo> qryQueryServiceSortParamListPage(@RequestBody EsMainQueryReqBo esMainQueryReqBo) {
        return queryMainService.qryQueryServiceSortParamListPage(esMainQueryReqBo);
    }

}
