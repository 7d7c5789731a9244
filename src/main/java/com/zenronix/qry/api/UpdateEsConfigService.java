/*
 * A single-method contract that takes an update-es-config request bo and returns its response bo.
 */
package com.zenronix.qry.api;

import com.zenronix.qry.bo.UpdateEsConfigReqBo;
import com.zenronix.qry.bo.UpdateEsConfigRspBo;

/**
 * 更新查询配置(es)
 */
public interface UpdateEsConfigService {
    UpdateEsConfigRspBo updateEsConfig(UpdateEsConfigReqBo updateEsConfigReqBo);
}
