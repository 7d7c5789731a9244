/*
 * Adds one wildcard query on a field's keyword subfield to a shared bool query. The pattern comes
 * from the request parameter for custom-value rows and from the configured value for every other
 * row, and then gets asterisks according to the wildcard type. Connect type 1 attaches it as must
 * and 2 as should. checkParam validates a row separately and also requires a wildcard type.
 */
package com.zenronix.qry.service.strategy.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.constant.QueryValTypeEnum;
import com.zenronix.qry.constant.WildCardTypeEnum;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.service.strategy.EsQueryBoolQueryTypeStrategy;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.stereotype.Service;

@Service
public class EsQueryWildCardQueryStrategy implements EsQueryBoolQueryTypeStrategy {

    @Override
    public void buildEsQuryCondition(BoolQueryConfigPO mateData, JSONObject params, BoolQueryBuilder boolQueryBuilder) {
        //查询条件传值类型
        Integer valType = mateData.getValType();
        //参数
        String name = mateData.getReqParamField();
        //检索字段
        String fieldName = mateData.getFieldName();
        //条件连接类型 1-must 2-should
        Integer connectType = mateData.getConnectType();
        StringBuilder stringBuilder = new StringBuilder();
        if (QueryValTypeEnum.CUSTOM_VAL.getType().equals(valType)){
            Object customObj = params.get(name);
            // An empty or missing parameter skips the condition instead of building a pattern from
            // nothing.
            if (ObjectUtil.isEmpty(customObj)) {
                return;
            }
            // A non-string parameter is used through its toString, so 12 becomes the pattern text
            // "12".
            stringBuilder.append(customObj.toString());
        }else {
            String val = mateData.getVal();
            //获取配置值，数据校验异常
            if (ObjectUtil.isEmpty(val)){
                // A non-custom row without a configured value cannot form a pattern, so building
                // stops with an error.
                throw new ZTBusinessException("元数据配置异常");
            }
            stringBuilder.append(mateData.getVal());
        }

        // Example: "abc" becomes "*abc" for prefix, "abc*" for suffix and "*abc*" for full; any
        // other wildcard type keeps "abc" as an exact pattern.
        if (WildCardTypeEnum.PRE_VAL.getType().equals(mateData.getWildCardType())) {
            stringBuilder.insert(0, "*");
        }else if (WildCardTypeEnum.SUFF_VAL.getType().equals(mateData.getWildCardType())) {
            stringBuilder.insert(stringBuilder.length(),"*");
        }else if (WildCardTypeEnum.FULL_VAL.getType().equals(mateData.getWildCardType())) {
            stringBuilder.insert(0, "*");
            stringBuilder.insert(stringBuilder.length(),"*");
        }
        // The keyword subfield is used whatever the data type; connect types other than 1 or 2 add
        // nothing.
        if (Integer.valueOf(1).equals(connectType)) {
            boolQueryBuilder.must(QueryBuilders.wildcardQuery(fieldName + ".keyword", stringBuilder.toString()));
        }else if (Integer.valueOf(2).equals(connectType)){
            boolQueryBuilder.should(QueryBuilders.wildcardQuery(fieldName + ".keyword", stringBuilder.toString()));
        }
    }

    /**
     * Returns true or throws at the first missing item; a fixed-value row must carry its value,
     * and every row needs a wildcard type.
     */
    @Override
    public Boolean checkParam(BoolQueryConfigPO mateData) {
        if (ObjectUtil.isEmpty(mateData.getValType())){
            throw new ZTBusinessException("查询条件传值类型不能为空");
        }

        //检索字段
        if (ObjectUtil.isEmpty(mateData.getFieldName())){
            throw new ZTBusinessException("查询条件索引字段不能为空");
        }

        //查询类型
        if (ObjectUtil.isEmpty(mateData.getQueryType())){
            throw new ZTBusinessException("查询条件查询类型不能为空");
        }

        //传值类型为固定值的情况需要判断固定值是否为空
        if (QueryValTypeEnum.FIX_VAL.getType().equals(mateData.getValType()) && ObjectUtil.isEmpty(mateData.getVal())) {
            throw new ZTBusinessException("查询条件固定值不能为空");
        }

        if (ObjectUtil.isEmpty(mateData.getWildCardType())) {
            throw new ZTBusinessException("查询条件模糊类型不能为空");
        }

        return true;
    }

}
