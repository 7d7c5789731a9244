/*
 * A contract for main query services that has the same shape as the child-service contract, with
 * every method taking EsMainQueryReqBo. The calls cover a service's detail, a save, and paged
 * lists of its bool request, source response and sort parameter configs.
 */
package com.zenronix.qry.api;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.qry.bo.BoolQueryConfigRspBo;
import com.zenronix.qry.bo.EsMainQueryInfoRspBo;
import com.zenronix.qry.bo.EsMainQueryReqBo;
import com.zenronix.qry.bo.EsMainQueryRspBo;
import com.zenronix.qry.bo.SortQueryConfigRspBo;
import com.zenronix.qry.bo.SourceQueryConfigRspBo;

/**
 * 查询主服务明细及相关配置信息
 */
public interface QueryMainService {
    /**
     * Unlike the child contract, this adds a paged listing of the main services themselves.
     */
    RspPage<EsMainQueryRspBo> qryQueryServiceListPage(EsMainQueryReqBo reqBo);

    EsMainQueryInfoRspBo qryQueryServiceInfo(EsMainQueryReqBo reqBo);

    RspBaseBO qryQueryServiceSave(EsMainQueryReqBo reqBo);

    RspPage<BoolQueryConfigRspBo> qryQueryServiceReqParamListPage(EsMainQueryReqBo reqBo);

    RspPage<SourceQueryConfigRspBo> qryQueryServiceRspParamListPage(EsMainQueryReqBo reqBo);

    RspPage<SortQueryConfigRspBo> qryQueryServiceSortParamListPage(EsMainQueryReqBo reqBo);
}
