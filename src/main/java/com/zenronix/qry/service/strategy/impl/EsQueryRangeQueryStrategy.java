/*
 * Adds one Elasticsearch range clause to a shared bool query, taking its bounds from the request
 * parameters or from the config row. buildEsQuryCondition reads the field, parameter name, value
 * type, connect type and range flag from the row, fills a RangeQueryBuilder, and attaches it as
 * should when the connect type is 2, else as must. checkParam validates a row on its own and
 * throws at the first missing item.
 */
package com.zenronix.qry.service.strategy.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.constant.QueryValTypeEnum;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.service.strategy.EsQueryBoolQueryTypeStrategy;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.query.RangeQueryBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class EsQueryRangeQueryStrategy implements EsQueryBoolQueryTypeStrategy {

    private static final Logger log = LoggerFactory.getLogger(EsQueryRangeQueryStrategy.class);
    public static final String PARTTON = "yyyy-MM-dd HH:mm:ss";


    @Override
    public void buildEsQuryCondition(BoolQueryConfigPO mateData, JSONObject params, BoolQueryBuilder boolQueryBuilder) {
        //查询条件传值类型
        Integer valType = mateData.getValType();
        //参数
        String name = mateData.getReqParamField();
        //索引
        String fieldName = mateData.getFieldName();
        //条件连接类型 2-should 其余-must
        Integer connectType = mateData.getConnectType();
        //范围标记
        Integer rangeFlag = mateData.getRangeFlag();
        RangeQueryBuilder rangeQueryBuilder = QueryBuilders.rangeQuery(fieldName);

        // 判断条件
        if (QueryValTypeEnum.CUSTOM_VAL.getType().equals(valType)) {
            // 开始值、结束值
            String startRange = "";
            String endRange = "";
            // A custom-value condition reads one request value, so it sets at most one bound, the
            // start or the end, picked by the range flag.
            String rangeVal = params.getString(name);

            // 范围标记为3时开始值按大于处理，其余开始值按大于等于处理
            if (rangeFlag.equals(RespConstant.RangeFlag.FRONT_CONDITION.getCode()) || rangeFlag == 3) {
                startRange = rangeVal;
            } else if (rangeFlag.equals(RespConstant.RangeFlag.BACK_CONDITION.getCode())) {
                endRange = rangeVal;
            }
            // Example: a parameter "100" with flag 3 gives gt 100, with the front flag gives gte
            // 100, and with the back flag gives lte 100. A missing or empty value, or a flag
            // matching none of these, leaves both bounds empty, and the method returns without
            // adding a clause.
            if (ObjectUtil.isNotEmpty(startRange) || ObjectUtil.isNotEmpty(endRange)) {
                if (ObjectUtil.isNotEmpty(startRange) && rangeFlag == 3) {
                    rangeQueryBuilder.gt(startRange);
                } else {
                    if (ObjectUtil.isNotEmpty(startRange)) rangeQueryBuilder.gte(startRange);
                }
                if (ObjectUtil.isNotEmpty(endRange)) rangeQueryBuilder.lte(endRange);
            } else {
                return;
            }
        } else {
            // Any value type other than custom uses the fixed bounds from the row; one bound alone
            // is enough and gives an open-ended range.
            String startVal = mateData.getStartVal();
            String endVal = mateData.getEndVal();
            if (ObjectUtil.isEmpty(startVal) && ObjectUtil.isEmpty(endVal)){
                throw new ZTBusinessException("元数据配置异常");
            }

            // 范围标记为3时开始值按大于处理，其余开始值按大于等于处理
            if (ObjectUtil.isNotEmpty(startVal) || ObjectUtil.isNotEmpty(endVal)) {
                if (ObjectUtil.isNotEmpty(startVal) && rangeFlag == 3) {
                    rangeQueryBuilder.gt(startVal);
                } else {
                    if (ObjectUtil.isNotEmpty(startVal)) rangeQueryBuilder.gte(startVal);
                }
                if (ObjectUtil.isNotEmpty(endVal)) rangeQueryBuilder.lte(endVal);
            }
        }
        if (Integer.valueOf(2).equals(connectType)) {
            boolQueryBuilder.should(rangeQueryBuilder);
        } else {
            boolQueryBuilder.must(rangeQueryBuilder);
        }

    }

    /**
     * Returns true or throws, never false. A fixed-value row must carry both bounds here, even
     * though building accepts either one alone.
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
        // 范围值
        if (QueryValTypeEnum.FIX_VAL.getType().equals(mateData.getValType()) && (ObjectUtil.isEmpty(mateData.getStartVal()) || ObjectUtil.isEmpty(mateData.getEndVal()))) {
            throw new ZTBusinessException("查询条件固定值不能为空");
        }

        // 范围标记
        if (ObjectUtil.isEmpty(mateData.getRangeFlag())) {
            throw new ZTBusinessException("查询条件范围标识不能为空");
        }

        return true;
    }

}
