/*
 * A single-method contract: a request bo holding a metadata id and a list of related query configs
 * goes in, and a response bo comes out.
 */
package com.zenronix.qry.api;

import com.zenronix.qry.bo.AddEsChildConfigReqBo;
import com.zenronix.qry.bo.AddEsChildConfigRspBo;

/**
 * 新增查询子服务列表 （es）
 */
public interface AddEsChildConfigService {
    AddEsChildConfigRspBo addEsChildConfig(AddEsChildConfigReqBo addEsChildConfigReqBo);
}
