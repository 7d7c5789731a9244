/*
 * A contract for child query services in which every method takes the same EsChildQueryReqBo. One
 * call returns a single child service's detail, one saves, and three return paged lists of its
 * bool request, source response and sort parameter configs. Any paging or filter values must
 * therefore travel inside that one request object.
 */
package com.zenronix.qry.api;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.qry.bo.BoolQueryConfigRspBo;
import com.zenronix.qry.bo.EsChildQueryInfoRspBo;
import com.zenronix.qry.bo.EsChildQueryReqBo;
import com.zenronix.qry.bo.SortQueryConfigRspBo;
import com.zenronix.qry.bo.SourceQueryConfigRspBo;

/**
 * 查询子服务明细 qryChild
 */
public interface QueryChildService {
    /**
     * 查询子服务明细
     */
    EsChildQueryInfoRspBo qryChildServiceInfo(EsChildQueryReqBo reqBo);

    /**
     * Save returns the plain base response type rather than a detail bo.
     */
    RspBaseBO qryChildServiceSave(EsChildQueryReqBo reqBo);

    RspPage<BoolQueryConfigRspBo> qryChildServiceReqParamListPage(EsChildQueryReqBo reqBo);

    RspPage<SourceQueryConfigRspBo> qryChildServiceRspParamListPage(EsChildQueryReqBo reqBo);

    RspPage<SortQueryConfigRspBo> qryChildServiceSortParamListPage(EsChildQueryReqBo reqBo);


}
