/*
 * Adds one inclusive range clause on a configured field to the caller's bool query as a must.
 * Unless dataType is exactly "long", the field gets a ".keyword" suffix. For CUSTOM_VAL the bounds
 * come from request keys named after reqParamField with "Start" and "End" appended. For other
 * value types they come from the config's startVal and endVal. A missing bound leaves that side
 * open, and when neither bound is present the request case adds nothing while the fixed case
 * throws.
 */
package com.zenronix.qry.service.strategy.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.constant.QueryValTypeEnum;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.service.strategy.EsQueryBoolQueryTypeStrategy;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.query.RangeQueryBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @className EsQueryRangeExtQueryStrategy
 * @description Es查询 区间查询type - 采用Range 以 must 拼接
 */
@Service
public class EsQueryRangeExtQueryStrategy implements EsQueryBoolQueryTypeStrategy {
    private static final Logger log = LoggerFactory.getLogger(EsQueryRangeExtQueryStrategy.class);


    @Override
    public void buildEsQuryCondition(BoolQueryConfigPO mateData, JSONObject params, BoolQueryBuilder boolQueryBuilder) {

        Integer valType = mateData.getValType();
        String name = mateData.getReqParamField();

        String fieldName = mateData.getFieldName();
        String dataType = mateData.getDataType();
        if (!StrUtil.isNotEmpty(dataType) || !dataType.equals("long")) {
            fieldName += ".keyword";
        }
        // The range builder is created before the branch. If the request supplies no bounds, the
        // early return discards it without adding anything.
        RangeQueryBuilder rangeQueryBuilder = QueryBuilders.rangeQuery(fieldName);

        if (QueryValTypeEnum.CUSTOM_VAL.getType().equals(valType)) {
            // 入参键为 name + "Start" / name + "End"
            String startRange = params.getString(name + "Start");
            String endRange = params.getString(name + "End");

            if (!ObjectUtil.isNotEmpty(startRange) && !ObjectUtil.isNotEmpty(endRange)) {
                // 起止值都为空时不构建查询条件
                return;
            }

            if (ObjectUtil.isNotEmpty(startRange)) {
                // gte and lte make both ends inclusive. Supplying only Start gives an open upper
                // end.
                rangeQueryBuilder.gte(startRange);
            }
            if (ObjectUtil.isNotEmpty(endRange)) {
                rangeQueryBuilder.lte(endRange);
            }

        } else {
            String startVal = mateData.getStartVal();
            String endVal = mateData.getEndVal();
            // A fixed config with both bounds empty is treated as a configuration error rather
            // than skipped.
            if (ObjectUtil.isEmpty(startVal) && ObjectUtil.isEmpty(endVal)) {
                throw new ZTBusinessException("元数据配置异常");
            } else {
                if (ObjectUtil.isNotEmpty(startVal) || ObjectUtil.isNotEmpty(endVal)) {
                    if (ObjectUtil.isNotEmpty(startVal)) {
                        rangeQueryBuilder.gte(startVal);
                    }
                    if (ObjectUtil.isNotEmpty(endVal)) {
                        rangeQueryBuilder.lte(endVal);
                    }
                }
            }
        }
        // Reached only when at least one bound was set, so the must clause always carries a bound.
        boolQueryBuilder.must(rangeQueryBuilder);
    }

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
        // For FIX_VAL, checkParam requires both bounds, even though the build step accepts a
        // single one.
        if (QueryValTypeEnum.FIX_VAL.getType().equals(mateData.getValType())
                && (ObjectUtil.isEmpty(mateData.getStartVal()) || ObjectUtil.isEmpty(mateData.getEndVal()))) {
            throw new ZTBusinessException("查询条件固定值不能为空");
        }
        return true;
    }
}
