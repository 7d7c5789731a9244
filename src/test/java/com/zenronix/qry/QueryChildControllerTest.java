/*
 * Integration tests of the child query service endpoints. Each test creates a main config and
 * saves a child query under it. The child is then read back by relatId, through its paged
 * condition lists, after an update by resending it, and with ids missing.
 */
package com.zenronix.qry;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class QueryChildControllerTest extends ApplicationTestBase {

    /**
     * The placeholders are, in order, an optional relatId prefix, the matedataId, the child name,
     * an optional boolId prefix for the bool condition, and that condition's field name; an empty
     * prefix leaves the id out, so the save creates a new record.
     */
    private static final String CHILD = """
            {%s"matedataId": %d, "childQueryName": "%s", "indexName": "items", "mainQueryFieldName": "no", "childQueryFieldName": "orderNo",
             "childBool": [{%s"fieldName": "%s", "queryType": 1, "valType": 1, "reqParamField": "sku", "connectType": 1}],
             "childSource": [{"indexFieldName": "sku", "rspParamField": "skus"}],
             "childSort": [{"indexFieldName": "sku", "indexSort": 1}]}
            """;

    /**
     * 为新增的主配置新增子服务，经 /queryConfig 取得其 relatId
     */
    private long saveChild(long matedataId, String childQueryName) {
        // The child needs a main config with the same matedataId; the reply to this call is not
        // checked.
        post("/addConfig", Map.of("matedataId", matedataId, "indexName", "orders"));
        assertEquals("0", post("/qryChildServiceSave", CHILD.formatted("", matedataId, childQueryName, "", "sku")).getString("code"));
        // relatId is taken from the first relateQuery entry of the single config returned for this
        // matedataId.
        return post("/queryConfig", Map.of("mateIds", new long[]{matedataId})).getJSONArray("rows").getJSONObject(0)
                .getJSONArray("relateQuery").getJSONObject(0).getLongValue("relatId");
    }

    @Test
    void savedChildServiceIsDescribedAndPaged() {
        long matedataId = newId();
        long relatId = saveChild(matedataId, "child" + matedataId);

        JSONObject child = post("/qryChildServiceInfo", Map.of("relatId", relatId)).getJSONObject("relatQueryConfigBo");
        assertEquals("child" + matedataId, child.getString("childQueryName"));
        assertEquals("sku", child.getJSONArray("childBool").getJSONObject(0).getString("fieldName"));
        assertEquals("skus", child.getJSONArray("childSource").getJSONObject(0).getString("rspParamField"));
        assertEquals(relatId, child.getJSONArray("childSource").getJSONObject(0).getLongValue("relatId"));
        // The sort row saved under a child query gets qryType 2, the code for a child query.
        assertEquals("2", child.getJSONArray("childSort").getJSONObject(0).getString("qryType"));

        Map<String, Object> byMatedata = Map.of("matedataId", matedataId);
        // Only one bool condition was saved, so the request-parameter page reports a total of 1.
        assertEquals(1, post("/qryChildServiceReqParamListPage", byMatedata).getIntValue("total"));
        assertEquals("sku", post("/qryChildServiceRspParamListPage", byMatedata).getJSONArray("rows").getJSONObject(0).getString("indexFieldName"));
        assertEquals(1, post("/qryChildServiceSortParamListPage", byMatedata).getJSONArray("rows").getJSONObject(0).getIntValue("indexSort"));
    }

    @Test
    void saveWithRelatIdUpdatesTheChildService() {
        long matedataId = newId();
        long relatId = saveChild(matedataId, "child" + matedataId);
        // boolId is needed so that the resend updates the existing condition rather than adding a
        // new one.
        long boolId = post("/qryChildServiceInfo", Map.of("relatId", relatId)).getJSONObject("relatQueryConfigBo").getJSONArray("childBool").getJSONObject(0).getLongValue("boolId");

        // Resending with relatId and boolId renames the child and changes the condition's field
        // from sku to code.
        post("/qryChildServiceSave", CHILD.formatted("\"relatId\": " + relatId + ", ", matedataId, "renamed", "\"boolId\": " + boolId + ", ", "code"));
        JSONObject child = post("/qryChildServiceInfo", Map.of("relatId", relatId)).getJSONObject("relatQueryConfigBo");
        assertEquals("renamed", child.getString("childQueryName"));
        // A size of 1 shows the update replaced the condition instead of adding one; the source
        // list also stays at 1 even though no sourceId was sent.
        assertEquals(1, child.getJSONArray("childBool").size());
        assertEquals("code", child.getJSONArray("childBool").getJSONObject(0).getString("fieldName"));
        assertEquals(1, child.getJSONArray("childSource").size());
    }

    @Test
    void missingIdsAreRefused() {
        // Save requires matedataId, info requires relatId, and the three paged lists require the
        // related matedataId.
        assertEquals("MatedataId为空", post("/qryChildServiceSave", Map.of("childQueryName", "x")).getString("message"));
        assertEquals("relatId为空", post("/qryChildServiceInfo", Map.of()).getString("message"));
        for (String path : new String[]{"/qryChildServiceReqParamListPage", "/qryChildServiceRspParamListPage", "/qryChildServiceSortParamListPage"}) {
            assertEquals("关联MatedataId为空", post(path, Map.of()).getString("message"));
        }
    }
}
