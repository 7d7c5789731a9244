/*
 * Builds the search configuration view for each requested matedataId. One service call fetches the
 * configs for all requested ids, the results are grouped by matedataId, and the response gets one
 * entry per requested id, in request order. An id with no stored config gets a placeholder holding
 * only the id and configFlag 0; an id with one gets its first config copied into a BO with
 * converted custom, source, sort and relation lists, and configFlag 1.
 */
package com.zenronix.qry.business;

import cn.hutool.core.collection.CollectionUtil;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.api.QueryEsConfigService;
import com.zenronix.qry.bo.BoolQueryConfigBo;
import com.zenronix.qry.bo.EsQueryConfigBo;
import com.zenronix.qry.bo.QueryEsConfigReqBo;
import com.zenronix.qry.bo.QueryEsConfigRspBo;
import com.zenronix.qry.bo.RelatQueryConfigBo;
import com.zenronix.qry.bo.SortQueryConfigBo;
import com.zenronix.qry.bo.SourceQueryConfigBo;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.po.EsQueryConfigPO;
import com.zenronix.qry.po.RelatQueryConfigPO;
import com.zenronix.qry.po.SortQueryConfigPO;
import com.zenronix.qry.po.SourceQueryConfigPO;
import com.zenronix.qry.service.EsQueryConfigService;
import com.zenronix.qry.util.BeanUtilCopyListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QueryEsConfigServiceImpl implements QueryEsConfigService {

    @Autowired
    private EsQueryConfigService esQueryConfigService;
    @Override
    public QueryEsConfigRspBo queryEsConfig(QueryEsConfigReqBo param) {
        List<Long> mateIds = param.getMateIds();
        // A null or empty id list is rejected before any lookup.
        if(CollectionUtil.isEmpty(mateIds)){
            throw new ZTBusinessException("参数有误");
        }
        List<EsQueryConfigPO> esQueryConfigPOS = esQueryConfigService.queryByMateIds(param.getMateIds());
        QueryEsConfigRspBo queryEsConfigRspBo = new QueryEsConfigRspBo();
        queryEsConfigRspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        queryEsConfigRspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        ArrayList<EsQueryConfigBo> esQueryConfigBos = new ArrayList<>(param.getMateIds().size());
        // Grouping lets each requested id be matched directly; configs for ids that were not
        // requested are never read.
        Map<Long,List<EsQueryConfigPO>> configMaps = esQueryConfigPOS.stream().collect(Collectors.groupingBy(EsQueryConfigPO::getMatedataId));
        // Iterating the request's ids rather than the groups keeps output order and length tied to
        // the request, so a repeated id yields a repeated entry.
        for (Long mateId : param.getMateIds()) {
            List<EsQueryConfigPO> mateIdConfigPOS = configMaps.get(mateId);
            if(CollectionUtil.isEmpty(mateIdConfigPOS)) {
                EsQueryConfigBo esQueryConfigBo = new EsQueryConfigBo();
                esQueryConfigBo.setMatedataId(mateId);
                esQueryConfigBo.setConfigFlag(0);
                esQueryConfigBos.add(esQueryConfigBo);
            }else{
                // Only the first config in an id's group is used; any others are ignored.
                EsQueryConfigPO esQueryConfigPO = mateIdConfigPOS.get(0);
                EsQueryConfigBo esQueryConfigBo = new EsQueryConfigBo();

                List<BoolQueryConfigPO> customQuerys = esQueryConfigPO.getCustomQuerys();
                List<SourceQueryConfigPO> sourceQuerys = esQueryConfigPO.getSourceQuerys();
                List<SortQueryConfigPO> sortQuerys = esQueryConfigPO.getSortQuerys();
                List<RelatQueryConfigPO> relateQuerys = esQueryConfigPO.getRelateQuerys();

                BeanUtils.copyProperties(esQueryConfigPO,esQueryConfigBo);
                List<BoolQueryConfigBo> boolQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(customQuerys, BoolQueryConfigBo::new);
                List<SourceQueryConfigBo> sourceQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(sourceQuerys, SourceQueryConfigBo::new);
                List<SortQueryConfigBo> sortQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(sortQuerys, SortQueryConfigBo::new);
                List<RelatQueryConfigBo> relatQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(relateQuerys, RelatQueryConfigBo::new);
                // Each relation BO gets its childSource rebuilt from the PO at the same index i,
                // which pairs entries by position; childBool and childSort are not rebuilt here.
                for (int i = 0; i < relatQueryConfigBos.size(); i++) {
                    relatQueryConfigBos.get(i).setChildSource(BeanUtilCopyListUtil.copyListProperties(relateQuerys.get(i).getChildSource(), SourceQueryConfigBo::new));
                }

                esQueryConfigBo.setCustomQuery(boolQueryConfigBos);
                esQueryConfigBo.setSourceQuery(sourceQueryConfigBos);
                esQueryConfigBo.setSortQuery(sortQueryConfigBos);
                esQueryConfigBo.setRelateQuery(relatQueryConfigBos);
                esQueryConfigBo.setConfigFlag(1);
                // matedataId is set from the requested id after the property copy, so it always
                // equals the key this entry was matched on.
                esQueryConfigBo.setMatedataId(mateId);
                esQueryConfigBos.add(esQueryConfigBo);
            }
        }
        queryEsConfigRspBo.setRows(esQueryConfigBos);
        return queryEsConfigRspBo;
    }
}
