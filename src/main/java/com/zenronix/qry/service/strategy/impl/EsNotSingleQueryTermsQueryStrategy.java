/*
 * Excludes documents whose field holds one of the given values. Documents must also have the field
 * for the exclusion to apply, so documents lacking it still match. A request value is used only
 * when valType is CUSTOM_VAL. Any other type falls back to the configured fixed value, split on
 * commas with duplicates removed. Unless dataType is exactly "long", the field gets a ".keyword"
 * suffix before the terms clause is built.
 */
package com.zenronix.qry.service.strategy.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.constant.QueryValTypeEnum;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.service.strategy.EsQueryBoolQueryTypeStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.stereotype.Service;

/**
 * @className EsNotSingleQueryTermsQueryStrategy
 * @description Es查询 单列查询type -- 不包含 类型 符合 termsQuery 或&&查询 配合 exists
 */
@Service
public class EsNotSingleQueryTermsQueryStrategy implements EsQueryBoolQueryTypeStrategy {

    @Override
    public void buildEsQuryCondition(BoolQueryConfigPO mateData, JSONObject params, BoolQueryBuilder boolQueryBuilder) {
        Integer valType = mateData.getValType();
        String name = mateData.getReqParamField();
        String fieldName = mateData.getFieldName();
        String dataType = mateData.getDataType();
        Integer connectType = mateData.getConnectType();
        if (QueryValTypeEnum.CUSTOM_VAL.getType().equals(valType)) {
            Object customObj = params.get(name);
            if (ObjectUtil.isEmpty(customObj)) {
                // 入参为空时不构建查询条件
                return;
            }
            if (!StrUtil.isNotEmpty(dataType) || !dataType.equals("long")) {
                fieldName += ".keyword";
            }
            List<String> obj = new ArrayList<>();
            // The request value is stringified as a whole into a one-element list, so an array
            // value such as ["a","b"] becomes the single term "[\"a\",\"b\"]".
            obj.add(String.valueOf(customObj));
            buildBoolQueryBuild(boolQueryBuilder, fieldName, obj, connectType);
        } else {
            // 固定值按逗号拆分
            String val = mateData.getVal();
            if (StrUtil.isEmpty(val)) {
                throw new ZTBusinessException("元数据配置异常");
            }
            if (!StrUtil.isNotEmpty(dataType) || !dataType.equals("long")) {
                fieldName += ".keyword";
            }
            String[] split = val.split(",");
            // For example, a fixed value of "x,y,x" yields terms [x,y].
            buildBoolQueryBuild(boolQueryBuilder, fieldName, Arrays.stream(split).distinct().collect(Collectors.toList()), connectType);
        }
    }

    /**
     * The negated unit is terms AND exists. A document is dropped only when it has the field and
     * its value is in the list. The result is always added through mustNot, whatever connectType
     * holds.
     */
    private void buildBoolQueryBuild(BoolQueryBuilder boolQueryBuilder, String fieldName, List<String> obj, Integer connectType) {
        BoolQueryBuilder innerNotBoolQuery = new BoolQueryBuilder();
        innerNotBoolQuery.must(QueryBuilders.termsQuery(fieldName, obj));
        innerNotBoolQuery.must(QueryBuilders.existsQuery(fieldName));
        boolQueryBuilder.mustNot(innerNotBoolQuery);
    }


    /**
     * Same checks as the other negation strategy. A fixed value is required only when valType is
     * FIX_VAL.
     */
    @Override
    public Boolean checkParam(BoolQueryConfigPO mateData) {
        if (ObjectUtil.isEmpty(mateData.getValType())) {
            throw new ZTBusinessException("查询条件传值类型不能为空");
        }
        if (ObjectUtil.isEmpty(mateData.getFieldName())) {
            throw new ZTBusinessException("查询条件索引字段不能为空");
        }
        if (ObjectUtil.isEmpty(mateData.getQueryType())) {
            throw new ZTBusinessException("查询条件查询类型不能为空");
        }
        if (QueryValTypeEnum.FIX_VAL.getType().equals(mateData.getValType())
            && ObjectUtil.isEmpty(mateData.getVal())) {
            throw new ZTBusinessException("查询条件固定值不能为空");
        }
        return true;
    }
}
