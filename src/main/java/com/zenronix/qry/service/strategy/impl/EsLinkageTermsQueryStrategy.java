/*
 * Turns a list of linked field configurations into one OR of AND-groups on the caller's bool
 * query. Each config yields a value list from its getParamsLinkage map. The i-th values of all
 * configs form group i. Each group becomes an inner bool of term musts, added as a should clause.
 * For example, if config A has values [a1,a2] and config B has [b1], the groups are {A=a1,B=b1}
 * and {A=a2}, giving (A:a1 AND B:b1) OR (A:a2).
 */
package com.zenronix.qry.service.strategy.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.constant.QueryValTypeEnum;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.util.BeanUtilCopyListUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.stereotype.Service;

/**
 * @className EsLinkageTermsQueryStrategy
 * @description Es查询 联动查询type -- for循环创造联动查询配置 生成对应esQueryBuilder
 */
@Service
public class EsLinkageTermsQueryStrategy {

    /**
     * The outer builder is only appended to, with one should clause per group, so the number of
     * clauses equals the longest value list among the configs.
     */
    public void buildEsQuryCondition(List<BoolQueryConfigPO> mateDataLinkage, BoolQueryBuilder boolQueryBuilder) {
        // 按值的下标分组：第 i 组收集每个联动配置的第 i 个值
        List<List<BoolQueryConfigPO>> groupMateDataLinkage = new ArrayList<>();

        // A value type other than NULL_VAL or CUSTOM_VAL leaves valueList empty, so that config
        // joins no group.
        for (BoolQueryConfigPO mateData : mateDataLinkage) {
            List<String> valueList = new ArrayList<>();

            Integer valType = mateData.getValType();
            String name = mateData.getReqParamField();

            if (QueryValTypeEnum.NULL_VAL.getType().equals(valType)) {
                // For NULL_VAL the raw linked value becomes the single entry, and it must be a
                // String or the cast throws.
                String customObj = (String) mateData.getParamsLinkage().get(name);
                valueList.add(customObj);
            } else if (QueryValTypeEnum.CUSTOM_VAL.getType().equals(valType)) {
                Object customObj = mateData.getParamsLinkage().get(name);
                if (ObjectUtil.isEmpty(customObj)) {
                    // 如果value是空集合 查询条件不构建
                    continue;
                }
                // A non-empty value that is not a JSON array string, such as a plain "abc", throws
                // instead of being treated as one value.
                if (!JSONUtil.isJsonArray(customObj.toString())) {
                    throw new ZTBusinessException("name=" + name + "参数有误");
                }

                // 入参的自定义属性的值是集合 拆出 customObj 的值
                List<String> list = JSONObject.parseArray(customObj.toString(), String.class);
                valueList.addAll(list);
            }

            // 每个值复制一份配置，放进对应下标的分组
            for (int i = 0; i < valueList.size(); i++) {
                List<BoolQueryConfigPO> tempMateDataLinkage = new ArrayList<>();
                // Group i is created only when this config is the first to reach a value at index
                // i. Later configs append to that existing group.
                if (groupMateDataLinkage.size() < i + 1) {
                    tempMateDataLinkage = new ArrayList<>();
                    BoolQueryConfigPO newMateData = new BoolQueryConfigPO();
                    // A fresh object is filled for each value, so setValueLinkage changes only the
                    // copy and the same config can sit in several groups with different values.
                    BeanUtilCopyListUtil.copyProperties(mateData, newMateData);
                    newMateData.setValueLinkage(valueList.get(i));
                    tempMateDataLinkage.add(newMateData);
                    groupMateDataLinkage.add(tempMateDataLinkage);
                } else {
                    tempMateDataLinkage = groupMateDataLinkage.get(i);
                    BoolQueryConfigPO newMateData = new BoolQueryConfigPO();
                    BeanUtilCopyListUtil.copyProperties(mateData, newMateData);
                    newMateData.setValueLinkage(valueList.get(i));
                    tempMateDataLinkage.add(newMateData);
                }
            }
        }

        // 组内 must，组间 should，即 (A and B) or (C and D) ...
        for (List<BoolQueryConfigPO> groupMateData: groupMateDataLinkage) {
            // A separate inner bool per group keeps its terms ANDed together while the groups are
            // ORed.
            BoolQueryBuilder innerBoolQuery = new BoolQueryBuilder();
            for (BoolQueryConfigPO mateData : groupMateData) {
                String value = mateData.getValueLinkage();
                // Blank values add no term. A group whose values are all blank still adds an empty
                // inner bool as a should clause.
                if (StringUtils.isNotBlank(value) || "-999".equals(value)) {
                    String fieldName = mateData.getFieldName();
                    String dataType = mateData.getDataType();
                    // 非 long 类型按 keyword 精确匹配
                    if (!StrUtil.isNotEmpty(dataType) || !dataType.equals("long")) {
                        fieldName += ".keyword";
                    }
                    innerBoolQuery.must(QueryBuilders.termQuery(fieldName, value));
                }
            }
            boolQueryBuilder.should(innerBoolQuery);
        }
    }

}
