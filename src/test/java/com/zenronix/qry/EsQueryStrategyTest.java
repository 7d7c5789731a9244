/*
 * Checks the bool query strategies inside the full application context, for query type codes 1 to
 * 9. For each type, the tests check which configurations checkParam refuses. They also compare the
 * BoolQueryBuilder built from request values, fixed values and null-value settings with one built
 * by hand. Each build goes through the strategy factory under the name QueryTypeEnum gives the
 * code and starts from a fresh builder. Equality with the expected tree therefore checks both the
 * clause kinds and their nesting.
 */
package com.zenronix.qry;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.constant.QueryTypeEnum;
import com.zenronix.qry.factory.EsQueryBoolBuilderStrategyFactory;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.service.strategy.impl.EsLinkageTermsQueryStrategy;

import java.util.List;
import java.util.function.Consumer;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.elasticsearch.index.query.QueryBuilders.boolQuery;
import static org.elasticsearch.index.query.QueryBuilders.existsQuery;
import static org.elasticsearch.index.query.QueryBuilders.rangeQuery;
import static org.elasticsearch.index.query.QueryBuilders.termQuery;
import static org.elasticsearch.index.query.QueryBuilders.termsQuery;
import static org.elasticsearch.index.query.QueryBuilders.wildcardQuery;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * 各查询类型策略：配置校验，以及入参值、固定值、空值时构建的查询
 */
class EsQueryStrategyTest extends ApplicationTestBase {

    /**
     * These constants mirror the QueryValTypeEnum codes as plain ints, so conditions can be
     * written without the enum.
     */
    private static final int NULL_VAL = 0;
    private static final int CUSTOM_VAL = 1;
    private static final int FIX_VAL = 3;

    @Autowired
    private EsQueryBoolBuilderStrategyFactory factory;

    /**
     * Injected directly because the linkage test passes it a whole list of conditions instead of
     * going through the factory.
     */
    @Autowired
    private EsLinkageTermsQueryStrategy esLinkageTermsQueryStrategy;

    /**
     * Every condition starts on field f, request parameter p and connect type 1 (must). settings
     * runs last, so a test states only what differs and can also null out a default.
     */
    private static BoolQueryConfigPO condition(int queryType, int valType, Consumer<BoolQueryConfigPO> settings) {
        BoolQueryConfigPO condition = new BoolQueryConfigPO();
        condition.setQueryType(queryType);
        condition.setValType(valType);
        condition.setFieldName("f");
        condition.setReqParamField("p");
        condition.setConnectType(1);
        settings.accept(condition);
        return condition;
    }

    /**
     * Dispatches to the strategy registered under the type's name, passing the parsed params. The
     * strategy adds clauses to the new builder in place, so an empty result means it added
     * nothing.
     */
    private BoolQueryBuilder build(BoolQueryConfigPO condition, String params) {
        BoolQueryBuilder boolQueryBuilder = new BoolQueryBuilder();
        factory.doAction(QueryTypeEnum.getName(condition.getQueryType()), condition, JSON.parseObject(params), boolQueryBuilder);
        return boolQueryBuilder;
    }

    /**
     * Returns the message of the business exception the build is expected to raise, and fails the
     * test if none is thrown.
     */
    private String buildRefusal(BoolQueryConfigPO condition, String params) {
        return assertThrows(ZTBusinessException.class, () -> build(condition, params)).getMessage();
    }

    /**
     * 完整的固定值配置通过校验；缺传值类型、索引字段、查询类型、固定值及 extra 所列项时拒绝
     */
    private void assertChecks(int queryType, Consumer<BoolQueryConfigPO> missingFixedValue, Object... extra) {
        // Fills in every value any strategy checks, so the complete FIX_VAL condition passes for
        // every type; each refusal case then removes one item.
        Consumer<BoolQueryConfigPO> complete = c -> {
            c.setVal("v");
            c.setStartVal("1");
            c.setEndVal("9");
            c.setWildCardType(1);
            c.setRangeFlag(1);
        };
        String name = QueryTypeEnum.getName(queryType);
        // Baseline check: the complete condition must pass, otherwise the refusals below would
        // prove nothing.
        factory.checkParam(name, condition(queryType, FIX_VAL, complete));
        // Pairs of message and mutation, read two at a time; the casts give the lambdas a target
        // type inside an Object array.
        Object[] refusals = {"查询条件传值类型不能为空", (Consumer<BoolQueryConfigPO>) c -> c.setValType(null),
                "查询条件索引字段不能为空", (Consumer<BoolQueryConfigPO>) c -> c.setFieldName(null),
                "查询条件查询类型不能为空", (Consumer<BoolQueryConfigPO>) c -> c.setQueryType(null),
                "查询条件固定值不能为空", missingFixedValue};
        // extra uses the same message-then-mutation layout for type-specific refusals and is
        // checked after the common ones.
        for (Object[] list : new Object[][]{refusals, extra}) {
            for (int i = 0; i < list.length; i += 2) {
                // complete runs first and the mutation second, so the mutation's null overrides
                // the value complete filled in.
                BoolQueryConfigPO condition = condition(queryType, FIX_VAL, complete.andThen((Consumer<BoolQueryConfigPO>) list[i + 1]));
                assertEquals(list[i], assertThrows(ZTBusinessException.class, () -> factory.checkParam(name, condition)).getMessage());
            }
        }
    }

    @Test
    void termStrategy() {
        assertChecks(1, c -> c.setVal(null));
        // Request value x with no dataType targets f.keyword under must, because connect type 1
        // means must.
        assertEquals(boolQuery().must(termQuery("f.keyword", "x")), build(condition(1, CUSTOM_VAL, c -> { }), "{\"p\": \"x\"}"));
        // dataType long drops the .keyword suffix, while the fixed value stays the string 7.
        assertEquals(boolQuery().must(termQuery("f", "7")), build(condition(1, FIX_VAL, c -> { c.setVal("7"); c.setDataType("long"); }), "{}"));
        // When p is missing from the params, the strategy adds nothing instead of failing.
        assertEquals(boolQuery(), build(condition(1, CUSTOM_VAL, c -> { }), "{}"));
        // NULL_VAL matches documents that lack f, and connect type 2 wraps that check in should.
        assertEquals(boolQuery().should(boolQuery().mustNot(existsQuery("f"))), build(condition(1, NULL_VAL, c -> c.setConnectType(2)), "{}"));
        // A FIX_VAL condition without val is also refused at build time, with the metadata
        // configuration error.
        assertEquals("元数据配置异常", buildRefusal(condition(1, FIX_VAL, c -> { }), "{}"));
    }

    @Test
    void termsStrategy() {
        assertChecks(2, c -> c.setVal(null));
        // A JSON array in p becomes a single terms query over its elements.
        assertEquals(boolQuery().must(termsQuery("f.keyword", List.of("a", "b"))), build(condition(2, CUSTOM_VAL, c -> { }), "{\"p\": [\"a\", \"b\"]}"));
        // A fixed value is split on commas and duplicates are dropped in first-seen order, so
        // a,b,a gives [a, b].
        assertEquals(boolQuery().must(termsQuery("f.keyword", List.of("a", "b"))), build(condition(2, FIX_VAL, c -> c.setVal("a,b,a")), "{}"));
        assertEquals(boolQuery(), build(condition(2, CUSTOM_VAL, c -> { }), "{}"));
        // 空值：字段不存在
        assertEquals(boolQuery().must(boolQuery().mustNot(existsQuery("f"))), build(condition(2, NULL_VAL, c -> { }), "{}"));
        // terms needs an array, so a plain string in p is refused with a message naming the
        // parameter.
        assertEquals("name=p参数有误", buildRefusal(condition(2, CUSTOM_VAL, c -> { }), "{\"p\": \"a\"}"));
    }

    @Test
    void wildcardStrategy() {
        // Besides the common checks, wildcard refuses a missing wildCardType.
        assertChecks(3, c -> c.setVal(null), "查询条件模糊类型不能为空", (Consumer<BoolQueryConfigPO>) c -> c.setWildCardType(null));
        // Wildcard type 1 puts the star before the value, 2 after it and 3 on both sides, turning
        // ab into *ab, ab* and *ab*.
        assertEquals(boolQuery().must(wildcardQuery("f.keyword", "*ab")), build(condition(3, CUSTOM_VAL, c -> c.setWildCardType(1)), "{\"p\": \"ab\"}"));
        assertEquals(boolQuery().should(wildcardQuery("f.keyword", "ab*")), build(condition(3, CUSTOM_VAL, c -> { c.setWildCardType(2); c.setConnectType(2); }), "{\"p\": \"ab\"}"));
        assertEquals(boolQuery().must(wildcardQuery("f.keyword", "*ab*")), build(condition(3, FIX_VAL, c -> { c.setVal("ab"); c.setWildCardType(3); }), "{}"));
        assertEquals(boolQuery(), build(condition(3, CUSTOM_VAL, c -> c.setWildCardType(1)), "{}"));
    }

    @Test
    void rangeStrategy() {
        // For range, the fixed value counted as required is endVal, and a missing rangeFlag is
        // refused as well.
        assertChecks(4, c -> c.setEndVal(null), "查询条件范围标识不能为空", (Consumer<BoolQueryConfigPO>) c -> c.setRangeFlag(null));
        // With a request value, rangeFlag 1 gives gte, 2 gives lte and 3 gives gt; range targets f
        // without .keyword even when no dataType is set.
        assertEquals(boolQuery().must(rangeQuery("f").gte("5")), build(condition(4, CUSTOM_VAL, c -> c.setRangeFlag(1)), "{\"p\": \"5\"}"));
        assertEquals(boolQuery().must(rangeQuery("f").lte("5")), build(condition(4, CUSTOM_VAL, c -> c.setRangeFlag(2)), "{\"p\": \"5\"}"));
        assertEquals(boolQuery().should(rangeQuery("f").gt("5")), build(condition(4, CUSTOM_VAL, c -> { c.setRangeFlag(3); c.setConnectType(2); }), "{\"p\": \"5\"}"));
        // With FIX_VAL and rangeFlag 1, startVal 1 and endVal 9 become gte 1 and lte 9.
        assertEquals(boolQuery().must(rangeQuery("f").gte("1").lte("9")), build(condition(4, FIX_VAL, c -> { c.setRangeFlag(1); c.setStartVal("1"); c.setEndVal("9"); }), "{}"));
        assertEquals(boolQuery(), build(condition(4, CUSTOM_VAL, c -> c.setRangeFlag(1)), "{}"));
        // A rangeFlag with neither a start nor an end value is refused at build time.
        assertEquals("元数据配置异常", buildRefusal(condition(4, FIX_VAL, c -> c.setRangeFlag(1)), "{}"));
    }

    @Test
    void rangeExtStrategy() {
        // For this type, the required fixed value is startVal.
        assertChecks(5, c -> c.setStartVal(null));
        // Request values come from two parameters formed by appending Start and End to p, that is
        // pStart and pEnd; with no dataType the field is f.keyword.
        assertEquals(boolQuery().must(rangeQuery("f.keyword").gte("1").lte("9")), build(condition(5, CUSTOM_VAL, c -> { }), "{\"pStart\": \"1\", \"pEnd\": \"9\"}"));
        // Although checkParam requires startVal, a build with only endVal produces a one-sided lte
        // bound; dataType long again drops .keyword.
        assertEquals(boolQuery().must(rangeQuery("f").lte("9")), build(condition(5, FIX_VAL, c -> { c.setEndVal("9"); c.setDataType("long"); }), "{}"));
        assertEquals(boolQuery(), build(condition(5, CUSTOM_VAL, c -> { }), "{}"));
    }

    @Test
    void notTermsStrategy() {
        assertChecks(6, c -> c.setVal(null));
        // dataType term selects a terms exclusion; with connect type 1 the mustNot goes straight
        // onto the outer query instead of inside a must.
        assertEquals(boolQuery().mustNot(boolQuery().must(termsQuery("f.keyword", List.of("a", "b")))),
                build(condition(6, CUSTOM_VAL, c -> c.setDataType("term")), "{\"p\": [\"a\", \"b\"]}"));
        // Connect type 2 wraps the same exclusion in should.
        assertEquals(boolQuery().should(boolQuery().mustNot(boolQuery().must(termsQuery("f.keyword", List.of("a"))))),
                build(condition(6, CUSTOM_VAL, c -> { c.setDataType("term"); c.setConnectType(2); }), "{\"p\": [\"a\"]}"));
        // Without dataType term, the values are excluded by wildcard, here type 2 giving a*, and
        // connect type 1 nests it as must around mustNot.
        assertEquals(boolQuery().must(boolQuery().mustNot(wildcardQuery("f.keyword", "a*"))),
                build(condition(6, CUSTOM_VAL, c -> c.setWildCardType(2)), "{\"p\": [\"a\"]}"));
        // A fixed a,b is split on commas into the same terms exclusion as the request array.
        assertEquals(boolQuery().mustNot(boolQuery().must(termsQuery("f.keyword", List.of("a", "b")))),
                build(condition(6, FIX_VAL, c -> { c.setVal("a,b"); c.setDataType("term"); }), "{}"));
        assertEquals(boolQuery().must(boolQuery().mustNot(wildcardQuery("f.keyword", "*a"))), build(condition(6, FIX_VAL, c -> { c.setVal("a"); c.setWildCardType(1); }), "{}"));
        assertEquals(boolQuery(), build(condition(6, CUSTOM_VAL, c -> { }), "{}"));
        // As with terms, NULL_VAL requires f to be absent.
        assertEquals(boolQuery().must(boolQuery().mustNot(existsQuery("f"))), build(condition(6, NULL_VAL, c -> { }), "{}"));
    }

    @Test
    void notSingleStrategy() {
        assertChecks(7, c -> c.setVal(null));
        // A single request string is wrapped as a one-element terms query and paired with an
        // exists check on the same field inside one mustNot.
        assertEquals(boolQuery().mustNot(boolQuery().must(termsQuery("f.keyword", List.of("a"))).must(existsQuery("f.keyword"))),
                build(condition(7, CUSTOM_VAL, c -> { }), "{\"p\": \"a\"}"));
        // A fixed 1,2 with dataType long is split into two string terms on f, and the exists check
        // follows the same field name.
        assertEquals(boolQuery().mustNot(boolQuery().must(termsQuery("f", List.of("1", "2"))).must(existsQuery("f"))),
                build(condition(7, FIX_VAL, c -> { c.setVal("1,2"); c.setDataType("long"); }), "{}"));
        assertEquals(boolQuery(), build(condition(7, CUSTOM_VAL, c -> { }), "{}"));
    }

    @Test
    void wildcardListStrategy() {
        assertChecks(8, c -> c.setVal(null), "查询条件模糊类型不能为空", (Consumer<BoolQueryConfigPO>) c -> c.setWildCardType(null));
        // Each array element becomes its own wildcard clause; connect type 1 places them as should
        // clauses inside one must, so any element may match.
        assertEquals(boolQuery().must(boolQuery().should(wildcardQuery("f.keyword", "*a*")).should(wildcardQuery("f.keyword", "*b*"))),
                build(condition(8, CUSTOM_VAL, c -> c.setWildCardType(3)), "{\"p\": [\"a\", \"b\"]}"));
        // Connect type 0 adds the should clauses directly to the outer query, with no wrapping
        // bool.
        assertEquals(boolQuery().should(wildcardQuery("f.keyword", "a*")).should(wildcardQuery("f.keyword", "b*")),
                build(condition(8, CUSTOM_VAL, c -> { c.setWildCardType(2); c.setConnectType(0); }), "{\"p\": [\"a\", \"b\"]}"));
        assertEquals(boolQuery(), build(condition(8, CUSTOM_VAL, c -> c.setWildCardType(3)), "{}"));
    }

    @Test
    void linkageStrategyPairsTheValuesByPosition() {
        // 联动条件的校验由列表模糊匹配策略完成
        assertChecks(9, c -> c.setVal(null), "查询条件模糊类型不能为空", (Consumer<BoolQueryConfigPO>) c -> c.setWildCardType(null));
        // p and n are parallel arrays and s is a single value; each condition reads its values
        // from paramsLinkage rather than from a separate params argument.
        String params = "{\"p\": [\"a\", \"b\"], \"n\": [\"1\", \"2\"], \"s\": \"x\"}";
        BoolQueryConfigPO name = condition(9, CUSTOM_VAL, c -> c.setParamsLinkage(JSON.parseObject(params)));
        BoolQueryConfigPO number = condition(9, CUSTOM_VAL, c -> { c.setFieldName("g"); c.setReqParamField("n"); c.setDataType("long"); c.setParamsLinkage(JSON.parseObject(params)); });
        // The single value joins only the first group, even though this condition's valType is
        // NULL_VAL.
        BoolQueryConfigPO single = condition(9, NULL_VAL, c -> { c.setFieldName("h"); c.setReqParamField("s"); c.setParamsLinkage(JSON.parseObject(params)); });
        // A request field missing from the params adds no clause to any group.
        BoolQueryConfigPO empty = condition(9, CUSTOM_VAL, c -> { c.setReqParamField("none"); c.setParamsLinkage(JSON.parseObject(params)); });
        BoolQueryBuilder boolQueryBuilder = new BoolQueryBuilder();
        esLinkageTermsQueryStrategy.buildEsQuryCondition(List.of(name, number, single, empty), boolQueryBuilder);
        // Element i of every array forms one must group, f.keyword a with g 1 and f.keyword b with
        // g 2, and the groups are joined by should; h.keyword x appears only in the first group.
        assertEquals(boolQuery()
                .should(boolQuery().must(termQuery("f.keyword", "a")).must(termQuery("g", "1")).must(termQuery("h.keyword", "x")))
                .should(boolQuery().must(termQuery("f.keyword", "b")).must(termQuery("g", "2"))), boolQueryBuilder);
    }
}
