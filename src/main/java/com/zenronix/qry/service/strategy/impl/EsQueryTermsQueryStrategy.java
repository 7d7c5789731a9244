/*
 * Adds one terms clause, which matches any of several values, or a "field does not exist" clause
 * to a shared bool query. Null-value rows wrap a must_not exists query, guarded by the nullValue
 * switch; custom-value rows read a JSON array from the request; every other row splits the
 * configured value on commas. Fields whose data type is not "long" are matched on their keyword
 * subfield, and connect type 1 or 2 picks must or should.
 */
package com.zenronix.qry.service.strategy.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.constant.QueryValTypeEnum;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.service.strategy.EsQueryBoolQueryTypeStrategy;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class EsQueryTermsQueryStrategy implements EsQueryBoolQueryTypeStrategy {

    /**
     * 为true时，NULL_VAL条件仅在请求参数为空串时才生效
     */
    @Value("${qry.nullValue.return:false}")
    private boolean nullValue;

    @Override
    public void buildEsQuryCondition(BoolQueryConfigPO mateData, JSONObject params, BoolQueryBuilder boolQueryBuilder) {
        //查询条件传值类型
        Integer valType = mateData.getValType();
        //参数
        String name = mateData.getReqParamField();
        //检索字段
        String fieldName = mateData.getFieldName();
        //数据类型
        String dataType = mateData.getDataType();
        //条件连接类型 1-must 2-should
        Integer connectType = mateData.getConnectType();
        
        
        if (QueryValTypeEnum.NULL_VAL.getType().equals(valType)) {
            if (nullValue) {
                Object customObj = params.get(name);
                // With the switch on, a missing parameter or any non-empty value returns early and
                // only "" adds the clause; with it off, the clause is always added.
                if (customObj == null || !"".equals(customObj.toString())) {
                    return;
                }
            }
            // The negated exists query sits in its own bool so that it can be attached as must or
            // should.
            BoolQueryBuilder innerNotBoolQuery = new BoolQueryBuilder();
            if (Integer.valueOf(1).equals(connectType)) {
                boolQueryBuilder.must(innerNotBoolQuery.mustNot(QueryBuilders.existsQuery(fieldName)));
            } else if (Integer.valueOf(2).equals(connectType)) {
                boolQueryBuilder.should(innerNotBoolQuery.mustNot(QueryBuilders.existsQuery(fieldName)));
            }
            return;
        }else if (QueryValTypeEnum.CUSTOM_VAL.getType().equals(valType)){
            Object customObj = params.get(name);
            // Empty parameters skip the condition, so no terms query is built from an empty input.
            if (ObjectUtil.isEmpty(customObj)) {
                return;
            }

            // The parameter text must be a JSON array such as ["a","b"]; a plain value like "a"
            // throws, and the parameter name is put in the message.
            if (!JSONUtil.isJsonArray(customObj.toString())) {
                throw new ZTBusinessException("name=" + name + "参数有误");
            }

            // Example: field "code" becomes "code.keyword" unless the data type is exactly "long";
            // a null or blank type also gets the suffix.
            if (!StrUtil.isNotEmpty(dataType) || !dataType.equals("long")) {
                fieldName += ".keyword";
            }

            // Each element becomes its string and duplicates are kept: [1,2,2] yields "1", "2",
            // "2".
            JSONArray objects = JSONUtil.parseArray(customObj.toString());
            buildBoolQueryBuild(boolQueryBuilder, fieldName, objects.stream().map(x-> x.toString()).collect(Collectors.toList()), connectType);
        }else {
            String val = mateData.getVal();
            //获取配置值，数据校验异常
            if (StrUtil.isEmpty(val)){
                throw new ZTBusinessException("元数据配置异常");
            }

            if (!StrUtil.isNotEmpty(dataType) || !dataType.equals("long")) {
                // 非long类型使用keyword子字段
                fieldName += ".keyword";
            }
            // Example: "a,b,a" splits to a, b, a, and distinct keeps a and b in first-seen order.
            // Spaces are not trimmed, so "a, b" yields "a" and " b".
            String[] split = val.split(",");

            buildBoolQueryBuild(boolQueryBuilder, fieldName, Arrays.stream(split).distinct().collect(Collectors.toList()), connectType);
        }
    }

    /**
     * All values go into a single terms query; connect type 1 adds it as must, 2 as should, and
     * any other value adds nothing.
     */
    private void buildBoolQueryBuild(BoolQueryBuilder boolQueryBuilder, String fieldName, List<String> obj, Integer connectType){
        if (Integer.valueOf(1).equals(connectType)) {
            boolQueryBuilder.must(QueryBuilders.termsQuery(fieldName, obj));
        }else if (Integer.valueOf(2).equals(connectType)) {
            boolQueryBuilder.should(QueryBuilders.termsQuery(fieldName, obj));
        }
    }

    /**
     * Returns true or throws at the first missing item; a fixed-value row must also carry its
     * value.
     */
    @Override
    public Boolean checkParam(BoolQueryConfigPO mateData) {
        //查询条件传值类型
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

        return true;
    }

}
