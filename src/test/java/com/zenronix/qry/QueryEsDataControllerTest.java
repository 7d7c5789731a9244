package com.zenronix.qry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class QueryEsDataControllerTest extends ApplicationTestBase {

    /**
     * 按入参 status 精准匹配，按 amount 升序，输出 no 与 amount
     */
    private static final String CONFIG = """
            {%s"matedataId": %d, "indexName": "%s", "queryName": "orders",
             "customQuery": [{%s"fieldName": "status", "queryType": 1, "valType": %d, "val": "new", "reqParamField": "status", "connectType": 1}],
             "sourceQuery": [{"indexFieldName": "orderNo", "rspParamField": "no"}, {"indexFieldName": "amount", "rspParamField": "amount"}],
             "sortQuery": [{"indexFieldName": "amount", "indexDataType": "long", "indexSort": 1}]}
            """;

    private long matedataId;

    private String index;

    private String code;

    @BeforeEach
    void addOrdersAndTheirConfig() throws IOException {
        matedataId = newId();
        // The index name carries the id so that documents from other tests never share an index.
        index = "orders" + matedataId;
        index(index, "1", "{\"orderNo\": \"A1\", \"status\": \"paid\", \"amount\": 30}");
        index(index, "2", "{\"orderNo\": \"A2\", \"status\": \"paid\", \"amount\": 10}");
        index(index, "3", "{\"orderNo\": \"A3\", \"status\": \"new\", \"amount\": 20}");
        assertEquals("0", post("/addConfig", CONFIG.formatted("", matedataId, index, "", 1)).getString("code"));
        // The query code is generated by the service, so it is read back from the saved config.
        code = config().getString("code");
    }

    private JSONObject config() {
        return post("/queryConfig", Map.of("mateIds", new long[]{matedataId})).getJSONArray("rows").getJSONObject(0);
    }

    /**
     * 把条件改为固定值 new
     */
    private void updateConditionToFixedValue() {
        JSONObject config = config();
        long boolId = config.getJSONArray("customQuery").getJSONObject(0).getLongValue("boolId");
        // Posting the same template with id and boolId updates the existing condition. Value type
        // 3 fixes status to "new" whatever the request says.
        post("/updateConfig", CONFIG.formatted("\"id\": " + config.getLongValue("id") + ", ", matedataId, index, "\"boolId\": " + boolId + ", ", 3));
    }

    private JSONObject query(Map<String, Object> request, Object... params) {
        // Copied because Map.of is immutable. code is always sent, and params alternate name and
        // value.
        Map<String, Object> reqParams = new HashMap<>(Map.of("code", code));
        for (int i = 0; i < params.length; i += 2) {
            reqParams.put((String) params[i], params[i + 1]);
        }
        JSONObject body = new JSONObject(new HashMap<>(request));
        // reqParams travels as a JSON string inside the body, not as a nested object.
        body.put("reqParams", JSON.toJSONString(reqParams));
        return post("/query", body);
    }

    private static List<String> column(JSONObject response, String field) {
        return response.getJSONArray("rows").stream().map(row -> ((JSONObject) row).getString(field)).toList();
    }

    @Test
    void configIsAddedQueriedUpdatedAndGivenChildren() {
        JSONObject config = config();
        assertEquals(1, config.getIntValue("configFlag"));
        assertEquals(1, config.getJSONArray("customQuery").getJSONObject(0).getIntValue("valType"));
        assertEquals(2, config.getJSONArray("sourceQuery").size());
        // An unknown matedataId still yields a row, with configFlag 0.
        assertEquals(0, post("/queryConfig", Map.of("mateIds", new long[]{newId()})).getJSONArray("rows").getJSONObject(0).getIntValue("configFlag"));

        updateConditionToFixedValue();
        assertEquals(3, config().getJSONArray("customQuery").getJSONObject(0).getIntValue("valType"));

        assertEquals("0", post("/addChildConfig", """
                {"matedataId": %d, "relateQuery": [{"childQueryName": "items", "indexName": "items", "mainQueryFieldName": "no",
                 "childQueryFieldName": "orderNo", "childSource": [{"indexFieldName": "sku", "rspParamField": "skus"}]}]}
                """.formatted(matedataId)).getString("code"));
        JSONObject relation = config().getJSONArray("relateQuery").getJSONObject(0);
        assertEquals("items", relation.getString("childQueryName"));
        JSONObject childSource = relation.getJSONArray("childSource").getJSONObject(0);
        assertEquals("sku", childSource.getString("indexFieldName"));
        assertEquals("skus", childSource.getString("rspParamField"));
    }

    @Test
    void conditionsAndChildQueriesAreChecked() {
        assertEquals("查询条件固定值不能为空", post("/addConfig", """
                {"matedataId": 1, "customQuery": [{"fieldName": "status", "queryType": 1, "valType": 3}]}""").getString("message"));
        String twoChildren = """
                {%s"matedataId": 1, "relateQuery": [{"childQueryName": "items"}, {"childQueryName": "items"}]}""";
        assertEquals("子查询服务名称不能重复", post("/addConfig", twoChildren.formatted("")).getString("message"));
        assertEquals("子查询服务名称不能重复", post("/updateConfig", twoChildren.formatted("\"id\": 1, ")).getString("message"));
        assertEquals("子查询条件元数据标识不能为空", post("/addChildConfig", Map.of()).getString("message"));
        assertEquals("子查询条件关联主查询字段不能为空", post("/addChildConfig", """
                {"matedataId": 1, "relateQuery": [{"childQueryName": "items"}]}""").getString("message"));
        assertEquals("参数有误", post("/queryConfig", Map.of()).getString("message"));
    }

    @Test
    void queryReturnsConfiguredFieldsSortedAndPaged() {
        JSONObject paid = query(Map.of(), "status", "paid");
        // Amount ascending: A2 (10) before A1 (30).
        assertEquals(List.of("A2", "A1"), column(paid, "no"));
        assertEquals(List.of("10", "30"), column(paid, "amount"));
        assertEquals(2, paid.getIntValue("recordsTotal"));

        // Page 2 of size 1 holds the second paid order, A1.
        JSONObject secondPage = query(Map.of(), "status", "paid", "pageNo", 2, "pageSize", 1);
        assertEquals(List.of("A1"), column(secondPage, "no"));
        assertEquals(2, secondPage.getIntValue("pageNo"));
        // Without a status parameter the condition is skipped and all 3 orders match.
        assertEquals(3, query(Map.of()).getJSONArray("rows").size());
    }

    @Test
    void queryRunsChildQueriesNarrowedByPermissionControls() throws IOException {
        String items = "items" + matedataId;
        // A1 owns s1 (grade 7) and s2 (grade 8); A2 owns s3 (grade 7).
        index(items, "1", "{\"orderNo\": \"A1\", \"sku\": \"s1\", \"grade\": 7}");
        index(items, "2", "{\"orderNo\": \"A1\", \"sku\": \"s2\", \"grade\": 8}");
        index(items, "3", "{\"orderNo\": \"A2\", \"sku\": \"s3\", \"grade\": 7}");
        // The child query matches items whose orderNo.keyword equals the main row's "no" value.
        post("/addChildConfig", """
                {"matedataId": %d, "relateQuery": [{"childQueryName": "items", "indexName": "%s", "mainQueryFieldName": "no",
                 "childQueryFieldName": "orderNo.keyword", "childSource": [{"indexFieldName": "sku", "rspParamField": "skus"}]}]}
                """.formatted(matedataId, items));

        JSONArray rows = query(Map.of(), "status", "paid").getJSONArray("rows");
        // Row 0 is A2 because of the amount sort.
        assertEquals(List.of("s3"), rows.getJSONObject(0).getJSONArray("skus").toJavaList(String.class));
        // The order of skus within one row is not fixed, so the list is sorted before comparing.
        assertEquals(List.of("s1", "s2"), rows.getJSONObject(1).getJSONArray("skus").toJavaList(String.class).stream().sorted().toList());
        // 缓存的查询信息带着子查询配置
        assertEquals(rows, query(Map.of(), "status", "paid").getJSONArray("rows"));

        // 子查询按请求字段 pageSize 过滤 grade
        long relatId = config().getJSONArray("relateQuery").getJSONObject(0).getLongValue("relatId");
        // Service type "2" targets the child service. The request field pageSize is mapped onto
        // the child's grade field.
        post("/querypermissioncontrol/preservation", """
                {"serviceId": %d, "serviceType": "2", "queryPermissionControlGroupReqBOS": [{"sourceField": "pageSize", "targetField": "grade"}]}
                """.formatted(relatId));
        // pageSize 7 also sets the main page size, which is large enough for both paid orders.
        rows = query(Map.of("pageSize", 7), "status", "paid").getJSONArray("rows");
        assertEquals(List.of("s3"), rows.getJSONObject(0).getJSONArray("skus").toJavaList(String.class));
        // s2 has grade 8, so the grade filter of 7 drops it.
        assertEquals(List.of("s1"), rows.getJSONObject(1).getJSONArray("skus").toJavaList(String.class));
    }

    @Test
    void queryWithoutOrWithUnknownCodeIsRefused() {
        assertEquals("参数有误", post("/query", Map.of()).getString("message"));
        assertEquals("参数有误", post("/query", Map.of("reqParams", "{\"status\": \"paid\"}")).getString("message"));
        // query() always sends the code field, so changing it here makes the request carry an
        // unknown code.
        code = "unknown" + newId();
        assertEquals("查询元素据配置信息为空", query(Map.of()).getString("message"));
    }

    @Test
    void countOnlyQueryReturnsTheCountWithoutRows() {
        JSONObject count = query(Map.of("queryCountFlag", true), "status", "paid");
        assertEquals(2, count.getIntValue("recordsTotal"));
        assertEquals(0, count.getJSONArray("rows").size());
    }

    @Test
    void aggsReturnTheAggregations() {
        JSONObject aggregations = JSON.parseObject(query(Map.of("aggs", "{\"byStatus\": {\"terms\": {\"field\": \"status.keyword\"}}}"))
                .getString("aggregations"));
        JSONArray buckets = aggregations.getJSONObject("byStatus").getJSONArray("buckets");
        // A terms aggregation orders buckets by document count, so paid (2) comes before new (1).
        assertEquals("paid", buckets.getJSONObject(0).getString("key"));
        assertEquals(2, buckets.getJSONObject(0).getIntValue("doc_count"));
    }

    @Test
    void repeatedIdenticalQueryIsServedFromTheCache() {
        assertEquals(2, query(Map.of(), "status", "paid").getJSONArray("rows").size());
        // Query info is cached for 60 s, so the identical request after the update still returns
        // the 2 paid rows.
        updateConditionToFixedValue();
        assertEquals(2, query(Map.of(), "status", "paid").getJSONArray("rows").size());
        // The extra parameter makes the request differ, so the fixed value "new" now applies and
        // only A3 matches.
        assertEquals(List.of("A3"), column(query(Map.of(), "status", "paid", "other", 1), "no"));
    }
}
