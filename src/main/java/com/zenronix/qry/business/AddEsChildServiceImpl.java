/*
 * Validates a request that adds child query settings to an existing metadata entry, converts its
 * related-query objects and their nested output bindings into persistence objects, and passes the
 * result to esQueryConfigService.addChildConfig. checkParam runs first, so the conversion loop can
 * rely on every related query having a non-empty childSource. The response is marked successful
 * before any work is done. Failures reach the caller only as ZTBusinessException thrown during
 * validation or whatever the service call itself throws.
 */
package com.zenronix.qry.business;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.api.AddEsChildConfigService;
import com.zenronix.qry.bo.AddEsChildConfigReqBo;
import com.zenronix.qry.bo.AddEsChildConfigRspBo;
import com.zenronix.qry.bo.RelatQueryConfigBo;
import com.zenronix.qry.bo.SourceQueryConfigBo;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.po.EsQueryConfigPO;
import com.zenronix.qry.po.RelatQueryConfigPO;
import com.zenronix.qry.po.SourceQueryConfigPO;
import com.zenronix.qry.service.EsQueryConfigService;
import com.zenronix.qry.util.BeanUtilCopyListUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AddEsChildServiceImpl implements AddEsChildConfigService {

    @Autowired
    private EsQueryConfigService esQueryConfigService;

    @Override
    public AddEsChildConfigRspBo addEsChildConfig(AddEsChildConfigReqBo param) {
        // The response starts as success, and nothing later in this method changes its code or
        // message.
        AddEsChildConfigRspBo addEsChildConfigRspBo = new AddEsChildConfigRspBo();
        addEsChildConfigRspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        addEsChildConfigRspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        //参数校验
        checkParam(param);
        // Only relateQuerys and matedataId are set on this object. None of the other request
        // fields are copied over.
        EsQueryConfigPO esQueryConfigPO = new EsQueryConfigPO();
        List<RelatQueryConfigBo> relateQuerys = param.getRelateQuery();
        // The PO list is built from relateQuerys in order, and the loop below relies on index i in
        // both lists meaning the same entry.
        List<RelatQueryConfigPO> relatQueryConfigPOS = BeanUtilCopyListUtil.copyListProperties(relateQuerys,RelatQueryConfigPO::new);
        esQueryConfigPO.setRelateQuerys(relatQueryConfigPOS);
        // Each PO's childSource is set to a fresh SourceQueryConfigPO list converted from the BO
        // at the same index. For example, two related queries with three and one bindings give POs
        // holding three and one source POs.
        for (int i = 0;i<relatQueryConfigPOS.size();i++){
            List<SourceQueryConfigBo> childSource = relateQuerys.get(i).getChildSource();
            relatQueryConfigPOS.get(i).setChildSource(BeanUtilCopyListUtil.copyListProperties(childSource, SourceQueryConfigPO::new));
        }
        esQueryConfigPO.setRelateQuerys(relatQueryConfigPOS);
        esQueryConfigPO.setMatedataId(param.getMatedataId());
        //调用查询条件配置信息增加接口
        esQueryConfigService.addChildConfig(esQueryConfigPO);
        // The value returned by addChildConfig is not checked, so this always reports success once
        // validation has passed and the call returns normally.
        return addEsChildConfigRspBo;
    }

    /*
     * @Description:类参数校验
     */
    private void  checkParam(AddEsChildConfigReqBo param){
        // Checks run in a fixed order and the first failure throws. A request with both a null
        // matedataId and an empty relateQuery reports only the missing metadata id.
        Long matedataId = param.getMatedataId();
        List<RelatQueryConfigBo> relateQuery = param.getRelateQuery();
        // Hutool's ObjectUtil.isEmpty treats a null Long as empty, so a missing id is rejected
        // here.
        if(ObjectUtil.isEmpty(matedataId)){
            throw new  ZTBusinessException("子查询条件元数据标识不能为空");
        }
        if(CollectionUtil.isEmpty(relateQuery)){
            throw new  ZTBusinessException("子查询条件关联查询配置不能为空");
        }
        // 校验关联查询配置参数
        for(RelatQueryConfigBo relatQueryConfigBo : relateQuery){
            if(ObjectUtil.isEmpty(relatQueryConfigBo.getChildQueryName())){
                throw new  ZTBusinessException("子查询条件服务名不能为空");
            }
            if(ObjectUtil.isEmpty(relatQueryConfigBo.getMainQueryFieldName())){
                throw new  ZTBusinessException("子查询条件关联主查询字段不能为空");
            }
            if(ObjectUtil.isEmpty(relatQueryConfigBo.getChildQueryFieldName())){
                throw new  ZTBusinessException("子查询条件子查询字段名称不能为空");
            }
            if(ObjectUtil.isEmpty(relatQueryConfigBo.getIndexName())){
                throw new  ZTBusinessException("子查询条件索引名称不能为空");
            }
            if(CollectionUtil.isEmpty(relatQueryConfigBo.getChildSource())){
                throw new  ZTBusinessException("子查询出参绑定对象不能为空");
            }
            // Every output binding needs both an index field name and a response parameter field.
            // One incomplete binding rejects the whole request.
            for(SourceQueryConfigBo sourceQueryConfigBo : relatQueryConfigBo.getChildSource()){
                if(ObjectUtil.isEmpty(sourceQueryConfigBo.getIndexFieldName())){
                    throw new  ZTBusinessException("子查询出参绑定索引字段不能为空");
                }
                if(ObjectUtil.isEmpty(sourceQueryConfigBo.getRspParamField())){
                    throw new  ZTBusinessException("子查询出参字段不能为空");
                }
            }
        }
    }
}
