/*
 * Declares lookup by code or metadata ids, creation, child-relation addition and update of query
 * configurations.
 */
package com.zenronix.qry.service;

import com.zenronix.qry.po.EsQueryConfigPO;

import java.util.List;

public interface EsQueryConfigService {
    EsQueryConfigPO queryByCode(String code);
    List<EsQueryConfigPO> queryByMateIds(List<Long> mateIds);
    int addConfig(EsQueryConfigPO esQueryConfigPO);
    int addChildConfig(EsQueryConfigPO esQueryConfigPO);
    int updateConfig(EsQueryConfigPO esQueryConfigPO);
}
