package com.zenronix.qry;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class QueryMainControllerTest extends ApplicationTestBase {

    /**
     * 经 /qryQueryServiceSave 新增主服务，返回其元数据id
     */
    private long saveMainService(String queryName) {
        assertEquals("0", post("/qryQueryServiceSave", """
                {"queryName": "%s", "indexName": "orders",
                 "customQuery": [{"fieldName": "status", "queryType": 1, "valType": 1, "reqParamField": "status", "connectType": 1}],
                 "sourceQuery": [{"indexFieldName": "orderNo", "rspParamField": "no"}],
                 "sortQuery": [{"indexFieldName": "amount", "indexSort": 2}]}
                """.formatted(queryName)).getString("code"));
        // The matedataId is assigned by the service and found through the unique queryName.
        return post("/qryQueryServiceListPage", Map.of("queryName", queryName)).getJSONArray("rows").getJSONObject(0).getLongValue("matedataId");
    }

    private JSONObject info(long matedataId) {
        // The info endpoint is keyed on the config id, not the matedataId, so the id is resolved
        // through /queryConfig first.
        long id = post("/queryConfig", Map.of("mateIds", new long[]{matedataId})).getJSONArray("rows").getJSONObject(0).getLongValue("id");
        return post("/qryQueryServiceInfo", Map.of("id", id)).getJSONObject("esQueryConfigBo");
    }

    @Test
    void savedServiceIsListedDescribedAndPaged() {
        String queryName = "main" + newId();
        long matedataId = saveMainService(queryName);
        // The child shares the main service's name, so listing by that name returns both rows.
        post("/qryChildServiceSave", Map.of("matedataId", matedataId, "childQueryName", queryName, "indexName", "items"));

        JSONObject list = post("/qryQueryServiceListPage", Map.of("queryName", queryName));
        assertEquals(2, list.getIntValue("total"));
        // The main service is listed first with type "1"; the child follows with type "2".
        assertEquals("1", list.getJSONArray("rows").getJSONObject(0).getString("type"));
        assertEquals("2", list.getJSONArray("rows").getJSONObject(1).getString("type"));

        JSONObject info = info(matedataId);
        assertEquals(queryName, info.getString("queryName"));
        assertEquals("status", info.getJSONArray("customQuery").getJSONObject(0).getString("fieldName"));
        assertEquals("no", info.getJSONArray("sourceQuery").getJSONObject(0).getString("rspParamField"));
        assertEquals("amount", info.getJSONArray("sortQuery").getJSONObject(0).getString("indexFieldName"));
        assertEquals(queryName, info.getJSONArray("relateQuery").getJSONObject(0).getString("childQueryName"));

        Map<String, Object> byMatedata = Map.of("matedataId", matedataId);
        assertEquals("status", post("/qryQueryServiceReqParamListPage", byMatedata).getJSONArray("rows").getJSONObject(0).getString("fieldName"));
        assertEquals("orderNo", post("/qryQueryServiceRspParamListPage", byMatedata).getJSONArray("rows").getJSONObject(0).getString("indexFieldName"));
        assertEquals(2, post("/qryQueryServiceSortParamListPage", byMatedata).getJSONArray("rows").getJSONObject(0).getIntValue("indexSort"));
    }

    @Test
    void saveWithIdUpdatesTheServiceAndReplacesItsConditions() {
        long matedataId = saveMainService("main" + newId());
        JSONObject info = info(matedataId);
        long boolId = info.getJSONArray("customQuery").getJSONObject(0).getLongValue("boolId");
        // The first condition keeps its boolId and the second is new. sourceQuery is omitted and
        // ends up empty.
        post("/qryQueryServiceSave", """
                {"id": %d, "matedataId": %d, "queryName": "renamed%d",
                 "customQuery": [{"boolId": %d, "fieldName": "state", "queryType": 1, "valType": 1, "reqParamField": "state", "connectType": 1},
                                 {"fieldName": "amount", "queryType": 4, "valType": 1, "reqParamField": "amount", "rangeFlag": 1}]}
                """.formatted(info.getLongValue("id"), matedataId, matedataId, boolId));

        JSONObject updated = info(matedataId);
        assertEquals("renamed" + matedataId, updated.getString("queryName"));
        assertEquals(2, updated.getJSONArray("customQuery").size());
        assertEquals("state", updated.getJSONArray("customQuery").getJSONObject(0).getString("fieldName"));
        // Saving with a boolId updates that condition rather than creating a new one.
        assertEquals(boolId, updated.getJSONArray("customQuery").getJSONObject(0).getLongValue("boolId"));
        assertEquals(0, updated.getJSONArray("sourceQuery").size());
    }

    @Test
    void pagingDefaultsAndCapsThePageNumber() {
        String queryName = "main" + newId();
        long matedataId = saveMainService(queryName);
        // pageNo 0 and pageSize 0 fall back to defaults, with page 1 reported.
        JSONObject defaults = post("/qryQueryServiceReqParamListPage", Map.of("matedataId", matedataId, "pageNo", 0, "pageSize", 0));
        assertEquals(1, defaults.getIntValue("pageNo"));
        assertEquals(1, defaults.getJSONArray("rows").size());
        // Page 5 lies beyond the single page of data and is capped back to page 1.
        JSONObject capped = post("/qryQueryServiceRspParamListPage", Map.of("matedataId", matedataId, "pageNo", 5));
        assertEquals(1, capped.getIntValue("pageNo"));
        assertEquals(1, capped.getJSONArray("rows").size());
        // 条数为页大小整数倍时不多算一页
        assertEquals(1, post("/qryQueryServiceListPage", Map.of("queryName", queryName, "pageSize", 1)).getIntValue("recordsTotal"));
        // One row at page size 1 is exactly one page. Page 2 is capped to 1, so the row is still
        // returned.
        for (String path : new String[]{"/qryQueryServiceReqParamListPage", "/qryQueryServiceRspParamListPage", "/qryQueryServiceSortParamListPage"}) {
            JSONObject exact = post(path, Map.of("matedataId", matedataId, "pageNo", 2, "pageSize", 1));
            assertEquals(1, exact.getIntValue("recordsTotal"));
            assertEquals(1, exact.getJSONArray("rows").size());
        }
    }

    @Test
    void infoWithoutIdAndListsWithoutMatedataIdAreRefused() {
        assertEquals("id为空", post("/qryQueryServiceInfo", Map.of()).getString("message"));
        for (String path : new String[]{"/qryQueryServiceReqParamListPage", "/qryQueryServiceRspParamListPage", "/qryQueryServiceSortParamListPage"}) {
            assertEquals("关联MatedataId为空", post(path, Map.of()).getString("message"));
        }
    }
}
