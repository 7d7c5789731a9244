/*
 * Exposes five POST endpoints over the child-query service. Each one binds the JSON body to an
 * EsChildQueryReqBo and returns the service result unchanged. The same request type feeds the
 * detail lookup, the save and the three paged lookups, so one client-side shape serves all of
 * them. The controller keeps no state beyond the injected service and enforces no order between
 * calls.
 */
package com.zenronix.qry.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.qry.api.QueryChildService;
import com.zenronix.qry.bo.BoolQueryConfigRspBo;
import com.zenronix.qry.bo.EsChildQueryInfoRspBo;
import com.zenronix.qry.bo.EsChildQueryReqBo;
import com.zenronix.qry.bo.SortQueryConfigRspBo;
import com.zenronix.qry.bo.SourceQueryConfigRspBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 查询子服务
 */
@RestController
public class QueryChildController {

    /**
     * Injected by Spring, and every handler below calls through it. A missing bean therefore fails
     * context startup rather than an individual request.
     */
    @Autowired
    private QueryChildService queryChildService;

    @PostMapping(value = "/qryChildServiceInfo")
    @BusiResponseBody
    public EsChildQueryInfoRspBo qryChildServiceInfo(@RequestBody EsChildQueryReqBo esChildQueryReqBo) {
        return queryChildService.qryChildServiceInfo(esChildQueryReqBo);
    }

    @PostMapping(value = "/qryChildServiceSave")
    @BusiResponseBody
    public RspBaseBO qryChildServiceSave(@RequestBody EsChildQueryReqBo esChildQueryReqBo) {
        return queryChildService.qryChildServiceSave(esChildQueryReqBo);
    }

    /**
     * The three ListPage endpoints differ only in the element type of the returned RspPage:
     * BoolQueryConfigRspBo, SourceQueryConfigRspBo or SortQueryConfigRspBo.
     */
    @PostMapping(value = "/qryChildServiceReqParamListPage")
    @BusiResponseBody
    public RspPage<BoolQueryConfigRspBo> qryChildServiceReqParamListPage(@RequestBody EsChildQueryReqBo esChildQueryReqBo) {
        return queryChildService.qryChildServiceReqParamListPage(esChildQueryReqBo);
    }

    @PostMapping(value = "/qryChildServiceRspParamListPage")
    @BusiResponseBody
    public RspPage<SourceQueryConfigRspBo> qryChildServiceRspParamListPage(@RequestBody EsChildQueryReqBo esChildQueryReqBo) {
        return queryChildService.qryChildServiceRspParamListPage(esChildQueryReqBo);
    }

    @PostMapping(value = "/qryChildServiceSortParamListPage")
    @BusiResponseBody
    public RspPage<SortQueryConfigRspBo> qryChildServiceSortParamListPage(@RequestBody EsChildQueryReqBo esChildQueryReqBo) {
        return queryChildService.qryChildServiceSortParamListPage(esChildQueryReqBo);
    }

}
