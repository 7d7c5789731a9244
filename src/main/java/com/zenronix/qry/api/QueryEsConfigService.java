/*
 * A single-method contract that turns a query-config request bo into its response bo.
 */
package com.zenronix.qry.api;

import com.zenronix.qry.bo.QueryEsConfigReqBo;
import com.zenronix.qry.bo.QueryEsConfigRspBo;

/**
 * 查询配置 （es）
 */
public interface QueryEsConfigService {
    QueryEsConfigRspBo queryEsConfig(QueryEsConfigReqBo queryEsConfigReqBo);
}
