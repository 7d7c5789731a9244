/*
 * A single-method contract that takes a data query request bo and returns a data response bo.
 */
package com.zenronix.qry.api;

import com.zenronix.qry.bo.QueryEsDataReqBo;
import com.zenronix.qry.bo.QueryEsDataRspBo;

/**
 * 查询数据 （es）
 */
public interface QueryEsDataService {
    QueryEsDataRspBo queryEsData(QueryEsDataReqBo queryEsDataReqBo);
}
