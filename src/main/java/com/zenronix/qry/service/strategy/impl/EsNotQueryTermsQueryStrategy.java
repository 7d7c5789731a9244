/*
 * Adds negated conditions for one configured field to the caller's bool query. The case is chosen
 * first by value type: missing-field, request values, or a fixed configured value. Within the last
 * two, a dataType containing "term" gives a terms query, and anything else gives one wildcard per
 * value. connectType decides whether each negation joins as and or or, through two private
 * overloads. The String overload handles a wildcard pattern and the List overload handles a terms
 * list. checkParam validates a config on its own and is not called by the build method.
 */
package com.zenronix.qry.service.strategy.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.constant.QueryValTypeEnum;
import com.zenronix.qry.constant.WildCardTypeEnum;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.service.strategy.EsQueryBoolQueryTypeStrategy;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @className EsNotQueryTermsQueryStrategy
 * @description Es查询 单列查询type -- 不包含 类型 wildcardQuery 或 termQuery --- mustNot（not）或 should（or）查询
 */
@Service
public class EsNotQueryTermsQueryStrategy implements EsQueryBoolQueryTypeStrategy {

    /**
     * Bound from property qry.nullValue.return, default false. When true, the missing-field
     * condition is added only if the request carries the key with an empty-string value. When
     * false, it is added regardless of the request.
     */
    @Value("${qry.nullValue.return:false}")
    private boolean nullValue;

    @Override
    public void buildEsQuryCondition(BoolQueryConfigPO mateData, JSONObject params, BoolQueryBuilder boolQueryBuilder) {
        Integer valType = mateData.getValType();
        String name = mateData.getReqParamField();
        String fieldName = mateData.getFieldName();
        String dataType = mateData.getDataType();
        Integer connectType = mateData.getConnectType();

        // NULL_VAL excludes documents where the field exists. A connectType other than 1 or 2 adds
        // nothing.
        if (QueryValTypeEnum.NULL_VAL.getType().equals(valType)) {
            if (nullValue) {
                // 开启后只有入参存在且为空串时才构建查询条件
                Object customObj = params.get(name);
                // Absent key means no condition. A non-empty value such as "x" also returns at the
                // next check.
                if (customObj == null) {
                    return;
                }
                if (!"".equals(customObj.toString())) {
                    return;
                }
            }

            BoolQueryBuilder innerNotBoolQuery = new BoolQueryBuilder();
            // connectType 1 为 and，2 为 or
            if (Integer.valueOf(1).equals(connectType)) {
                boolQueryBuilder.must(innerNotBoolQuery.mustNot(QueryBuilders.existsQuery(fieldName)));
            } else if (Integer.valueOf(2).equals(connectType)) {
                boolQueryBuilder.should(innerNotBoolQuery.mustNot(QueryBuilders.existsQuery(fieldName)));
            }
        }
        else if (QueryValTypeEnum.CUSTOM_VAL.getType().equals(valType)) {
            // dataType 含 term 时走 termsQuery，否则走 wildcardQuery
            if (StrUtil.isNotEmpty(dataType) && dataType.contains("term")) {
                Object customObj = params.get(name);
                if (ObjectUtil.isEmpty(customObj)) {
                    // 如果value是空集合 查询条件不构建
                    return;
                }
                // The value must serialize as a JSON array, for example ["a","b"]. Anything else
                // throws.
                if (!JSONUtil.isJsonArray(customObj.toString())) {
                    throw new ZTBusinessException("name=" + name + "参数有误");
                }
                // This branch skips the suffix when dataType contains "long". The wildcard
                // branches skip it only when dataType equals "long".
                if (!StrUtil.isNotEmpty(dataType) || !dataType.contains("long")) {
                    fieldName += ".keyword";
                }
                JSONArray objects = JSONUtil.parseArray(customObj.toString());
                // Every array element is stringified and all go into a single terms clause that
                // the List overload negates.
                buildBoolQueryBuild(boolQueryBuilder, fieldName, objects.stream().map(x -> x.toString()).collect(Collectors.toList()), connectType);
            } else {
                // 入参是数组，逐个值按通配类型拼接 wildcardQuery
                com.alibaba.fastjson.JSONArray array = null;
                // A request value that cannot be read as an array is rethrown as a business
                // exception naming the parameter.
                try{
                    array = params.getJSONArray(name);
                }catch (Exception e){
                    throw new ZTBusinessException("参数" + name + "不是数组");
                }
                if (ObjectUtil.isEmpty(array)) {
                    // 不存在 查询条件 那就不需要再拼接了
                    return;
                }
                if (!JSONUtil.isJsonArray(array.toString())) {
                    throw new ZTBusinessException("参数有误");
                }

                // The suffix is resolved once before the loop, so every element uses the same
                // field name.
                String newFieldName = fieldName;
                if (!StrUtil.isNotEmpty(dataType) || !dataType.equals("long")) {
                    newFieldName += ".keyword";
                }
                // Each element gets its own negated wildcard clause. With connectType 1, FULL_VAL
                // and ["ab","cd"], the result is must(not *ab*) and must(not *cd*).
                for (int i = 0; i < array.size(); i++) {
                    String param = array.getString(i);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(param);
                    // A wildcard type other than the three known ones leaves the value without
                    // asterisks, so the pattern matches only that exact string.
                    if (WildCardTypeEnum.PRE_VAL.getType().equals(mateData.getWildCardType())) {
                        stringBuilder.insert(0, "*");
                    } else if (WildCardTypeEnum.SUFF_VAL.getType().equals(mateData.getWildCardType())) {
                        stringBuilder.insert(stringBuilder.length(), "*");
                    } else if (WildCardTypeEnum.FULL_VAL.getType().equals(mateData.getWildCardType())) {
                        stringBuilder.insert(0, "*");
                        stringBuilder.insert(stringBuilder.length(), "*");
                    }

                    buildBoolQueryBuild(boolQueryBuilder, newFieldName, stringBuilder.toString(), connectType);
                }
            }
        } else {
            // 固定值：term 类型按逗号拆分后 termsQuery
            if (StrUtil.isNotEmpty(dataType) && dataType.contains("term")) {
                String val = mateData.getVal();
                if (StrUtil.isEmpty(val)) {
                    throw new ZTBusinessException("元数据配置异常");
                }
                if (!StrUtil.isNotEmpty(dataType) || !dataType.contains("long")) {
                    fieldName += ".keyword";
                }
                // The fixed value is split on commas and duplicates are dropped, so "a,b,a"
                // becomes [a,b].
                String[] split = val.split(",");
                buildBoolQueryBuild(boolQueryBuilder, fieldName, Arrays.stream(split).distinct().collect(Collectors.toList()), connectType);
            } else {
                // 固定值：按通配类型拼接 wildcardQuery
                String val = mateData.getVal();
                if (StrUtil.isEmpty(val)) {
                    throw new ZTBusinessException("元数据配置异常");
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(val);
                if (WildCardTypeEnum.PRE_VAL.getType().equals(mateData.getWildCardType())) {
                    stringBuilder.insert(0, "*");
                } else if (WildCardTypeEnum.SUFF_VAL.getType().equals(mateData.getWildCardType())) {
                    stringBuilder.insert(stringBuilder.length(), "*");
                } else if (WildCardTypeEnum.FULL_VAL.getType().equals(mateData.getWildCardType())) {
                    stringBuilder.insert(0, "*");
                    stringBuilder.insert(stringBuilder.length(), "*");
                }

                // The suffix goes on the field name, after the pattern has been built from the
                // value.
                if (!StrUtil.isNotEmpty(dataType) || !dataType.equals("long")) {
                    fieldName += ".keyword";
                }
                buildBoolQueryBuild(boolQueryBuilder, fieldName, stringBuilder.toString(), connectType);

            }
        }

    }

    /**
     * Wraps mustNot(wildcard) in an inner bool and adds it as must for 1 or should for 2. Any
     * other connectType drops the clause.
     */
    private void buildBoolQueryBuild(BoolQueryBuilder boolQueryBuilder, String fieldName, String query, Integer connectType) {
        BoolQueryBuilder innerNotBoolQuery = new BoolQueryBuilder();
        // connectType 1 为 and，2 为 or
        if (Integer.valueOf(1).equals(connectType)) {
            boolQueryBuilder.must(innerNotBoolQuery.mustNot(QueryBuilders.wildcardQuery(fieldName, query)));
        } else if (Integer.valueOf(2).equals(connectType)) {
            boolQueryBuilder.should(innerNotBoolQuery.mustNot(QueryBuilders.wildcardQuery(fieldName, query)));
        }
    }

    private void buildBoolQueryBuild(BoolQueryBuilder boolQueryBuilder, String fieldName, List<String> obj, Integer connectType) {
        BoolQueryBuilder innerNotBoolQuery = new BoolQueryBuilder();
        // The terms query sits in an inner must so it can be negated as one unit.
        innerNotBoolQuery.must(QueryBuilders.termsQuery(fieldName, obj));
        // connectType 2 为 or，其余为 and
        if (Integer.valueOf(2).equals(connectType)) {
            // For or, the negation needs its own bool, because a should clause cannot be negated
            // directly.
            boolQueryBuilder.should(new BoolQueryBuilder().mustNot(innerNotBoolQuery));
        } else {
            boolQueryBuilder.mustNot(innerNotBoolQuery);
        }
    }


    /**
     * Throws on the first missing required property. A fixed value is required only when valType
     * is FIX_VAL.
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
