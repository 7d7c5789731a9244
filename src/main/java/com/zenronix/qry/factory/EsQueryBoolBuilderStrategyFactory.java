/*
 * Routes bool-query building and parameter checks to a named EsQueryBoolQueryTypeStrategy. The
 * constructor copies the given name-to-strategy map into its own map. doAction and checkParam each
 * look up a strategy by name and pass it the condition config; doAction also passes the request
 * params and the BoolQueryBuilder to fill.
 */
package com.zenronix.qry.factory;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.service.strategy.EsQueryBoolQueryTypeStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EsQueryBoolBuilderStrategyFactory {

    /**
     * key:bean名称  value:bean
     */
    @Autowired
    private Map<String, EsQueryBoolQueryTypeStrategy> strategyMap = new ConcurrentHashMap<>();

    public EsQueryBoolBuilderStrategyFactory(Map<String, EsQueryBoolQueryTypeStrategy> strategyMap) {
        /**
         * 先清除原先的map
         * */
        this.strategyMap.clear();
        /**
         * 再将最新的strategyMap放入map中
         */
        strategyMap.forEach((k, v) -> {
            this.strategyMap.put(k, v);
        });
    }

    /**
     * 执行策略
     */
    public void doAction(String strategy, BoolQueryConfigPO mateData, JSONObject params, BoolQueryBuilder boolQueryBuilder) {
        // A name that is not in the map makes get return null, so this call throws
        // NullPointerException. checkParam fails the same way.
        strategyMap.get(strategy).buildEsQuryCondition(mateData, params, boolQueryBuilder);
    }

    /**
     * 校验参数
     */
    public void checkParam(String strategy, BoolQueryConfigPO mateData) {
        strategyMap.get(strategy).checkParam(mateData);
    }
}
