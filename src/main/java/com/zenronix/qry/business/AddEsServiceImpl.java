/*
 * Validates and stores a complete search query configuration. Each custom bool condition is copied
 * to a PO and checked by the strategy factory according to its queryType, and related child query
 * names must be unique. The request is then copied into an EsQueryConfigPO, with each list
 * converted to its PO type and each related query's nested output bindings converted by index.
 * esQueryConfigService.addConfig persists it, and its returned count decides between the success
 * and failure response codes.
 */
package com.zenronix.qry.business;

import cn.hutool.core.collection.CollectionUtil;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.api.AddEsConfigService;
import com.zenronix.qry.bo.AddEsConfigReqBo;
import com.zenronix.qry.bo.AddEsConfigRspBo;
import com.zenronix.qry.bo.BoolQueryConfigBo;
import com.zenronix.qry.bo.RelatQueryConfigBo;
import com.zenronix.qry.bo.SortQueryConfigBo;
import com.zenronix.qry.bo.SourceQueryConfigBo;
import com.zenronix.qry.constant.QueryTypeEnum;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.factory.EsQueryBoolBuilderStrategyFactory;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.po.EsQueryConfigPO;
import com.zenronix.qry.po.RelatQueryConfigPO;
import com.zenronix.qry.po.SortQueryConfigPO;
import com.zenronix.qry.po.SourceQueryConfigPO;
import com.zenronix.qry.service.EsQueryConfigService;
import com.zenronix.qry.util.BeanUtilCopyListUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AddEsServiceImpl implements AddEsConfigService {

    @Autowired
    private EsQueryConfigService esQueryConfigService;
    @Autowired
    private EsQueryBoolBuilderStrategyFactory esQueryBoolBuilderStrategyFactory;

    @Override
    public AddEsConfigRspBo addEsConfig(AddEsConfigReqBo param) {
        AddEsConfigRspBo addEsConfigRspBo = new AddEsConfigRspBo();
        addEsConfigRspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        addEsConfigRspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        //参数校验
        List<BoolQueryConfigBo> customQuery = param.getCustomQuery();
        List<SortQueryConfigBo> sortQuery = param.getSortQuery();
        List<SourceQueryConfigBo> sourceQuery = param.getSourceQuery();
        List<RelatQueryConfigBo> relateQuery = param.getRelateQuery();
        // Custom conditions are optional. When present, each one is converted to a
        // BoolQueryConfigPO first, because the factory's check receives the PO, not the BO.
        if (CollectionUtil.isNotEmpty(customQuery)){
            for(BoolQueryConfigBo boolQueryConfigBo : customQuery){
                BoolQueryConfigPO boolQueryConfigPO = new BoolQueryConfigPO();
                // QueryTypeEnum.getName maps the numeric or coded queryType to the name the
                // factory uses to choose the matching validation strategy.
                BeanUtils.copyProperties(boolQueryConfigBo,boolQueryConfigPO);
                // 根据queryType进行校验
                esQueryBoolBuilderStrategyFactory.checkParam(QueryTypeEnum.getName(boolQueryConfigBo.getQueryType()), boolQueryConfigPO);
            }
        }
        // Uniqueness is tested by comparing the distinct count with the total count. For example,
        // names a, b, a give 2 distinct out of 3, so the request is rejected. Two null names also
        // count as a duplicate.
        if (CollectionUtil.isNotEmpty(relateQuery)){
            // 关联查询服务名不能重复
            List<String> distinctChildQueryNameLists = relateQuery.stream().map(RelatQueryConfigBo::getChildQueryName).distinct().collect(Collectors.toList());
            if (distinctChildQueryNameLists.size() != relateQuery.size()){
                throw new  ZTBusinessException("子查询服务名称不能重复");
            }
        }

        EsQueryConfigPO esQueryConfigPO = new EsQueryConfigPO();
        // Properties of the request whose names and types match are copied here. The list fields
        // are then set explicitly below with converted PO types.
        BeanUtils.copyProperties(param,esQueryConfigPO);
        List<BoolQueryConfigPO> boolQueryConfigPOS = BeanUtilCopyListUtil.copyListProperties(customQuery, BoolQueryConfigPO::new);
        esQueryConfigPO.setCustomQuerys(boolQueryConfigPOS);
        List<SortQueryConfigPO> sortQueryConfigPOS = BeanUtilCopyListUtil.copyListProperties(sortQuery, SortQueryConfigPO::new);
        esQueryConfigPO.setSortQuerys(sortQueryConfigPOS);
        List<SourceQueryConfigPO> sourceQueryConfigPOS = BeanUtilCopyListUtil.copyListProperties(sourceQuery, SourceQueryConfigPO::new);
        esQueryConfigPO.setSourceQuerys(sourceQueryConfigPOS);
        List<RelatQueryConfigPO> relatQueryConfigPOS = BeanUtilCopyListUtil.copyListProperties(relateQuery,RelatQueryConfigPO::new);
        esQueryConfigPO.setRelateQuerys(relatQueryConfigPOS);
        // The related-query POs and BOs are paired by index to replace each PO's childSource with
        // converted SourceQueryConfigPO objects. Unlike the child-config path, this method does
        // not require childSource to be non-empty.
        for (int i = 0;i<relatQueryConfigPOS.size();i++){
            List<SourceQueryConfigBo> childSource = relateQuery.get(i).getChildSource();
            relatQueryConfigPOS.get(i).setChildSource(BeanUtilCopyListUtil.copyListProperties(childSource, SourceQueryConfigPO::new));
        }
        //调用查询条件配置信息增加接口
        int num = esQueryConfigService.addConfig(esQueryConfigPO);
        // Only a count of exactly 1 counts as success. A count of 0, or any other value, falls
        // through to the failure code and message.
        if (num == 1){
            return addEsConfigRspBo;
        }
        addEsConfigRspBo.setCode(RespConstant.RSP_CODE_FAILUR);
        addEsConfigRspBo.setMessage(RespConstant.RSP_DESC_FAILUR);
        return addEsConfigRspBo;
    }
}
