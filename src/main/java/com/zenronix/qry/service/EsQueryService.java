/*
 * Declares a single query operation that takes a paging request object.
 */
package com.zenronix.qry.service;

import com.zenronix.qry.po.bo.EsQueryRspBo;
import com.zenronix.qry.po.bo.PageReqBo;

public interface EsQueryService {
    EsQueryRspBo queryEsData(PageReqBo pageReqBo);
}
