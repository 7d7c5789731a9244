/*
 * A single-method contract that returns the es index listing for a get-index request bo.
 */
package com.zenronix.qry.api;

import com.zenronix.qry.bo.EsGetIndexReqBo;
import com.zenronix.qry.bo.EsGetIndexRspBo;

/**
 * 查询es indexs 列表
 */
public interface QueryEsIndexService {

    EsGetIndexRspBo qryQueryServiceGetIndex(EsGetIndexReqBo reqBo);

}
