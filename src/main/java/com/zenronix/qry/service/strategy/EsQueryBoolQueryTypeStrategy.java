package com.zenronix.qry.service.strategy;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.qry.po.BoolQueryConfigPO;

import org.elasticsearch.index.query.BoolQueryBuilder;

/**
 * ES查询 不同查询方式生成对应esQueryBuilder 接口
 */
public interface EsQueryBoolQueryTypeStrategy {
    /**
     * 构造查询条件
     *
     * @param mateData 查询规则
     * @param params 入参
     * @param boolQueryBuilder 查询构造器
     */
    void buildEsQuryCondition(BoolQueryConfigPO mateData, JSONObject params, BoolQueryBuilder boolQueryBuilder);

    /**
     * 校验查询规则配置
     *
     * @param mateData 查询规则
     * @return 校验通过返回 true，否则抛出异常
     */
    Boolean checkParam(BoolQueryConfigPO mateData);
}
