/*
 * A single-method contract that maps an add-es-config request bo to its response bo.
 */
package com.zenronix.qry.api;

import com.zenronix.qry.bo.AddEsConfigReqBo;
import com.zenronix.qry.bo.AddEsConfigRspBo;

/**
 * 新增查询服务配置(es)
 */
public interface AddEsConfigService {
    AddEsConfigRspBo addEsConfig(AddEsConfigReqBo addEsConfigReqBo);
}
