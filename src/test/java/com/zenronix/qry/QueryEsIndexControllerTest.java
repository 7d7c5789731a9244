package com.zenronix.qry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.qry.util.ElasticsearchUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QueryEsIndexControllerTest extends ApplicationTestBase {

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Test
    void indexNamesAndTheFieldsOfOneIndexAreListed() throws IOException {
        String index = "goods" + newId();
        index(index, "1", "{\"name\": \"pen\", \"price\": 3}");

        // Without indexName the endpoint lists every index name.
        assertTrue(post("/qryQueryServiceGetIndex", Map.of()).getJSONArray("indexName").contains(index));

        Map<String, String> types = new HashMap<>();
        post("/qryQueryServiceGetIndex", Map.of("indexName", index)).getJSONArray("esindexBos")
                .forEach(field -> types.put(((JSONObject) field).getString("indexField"), ((JSONObject) field).getString("type")));
        // Dynamic mapping turns a JSON string into text and an integer into long.
        assertEquals(Map.of("name", "text", "price", "long"), types);
    }

    @Test
    void documentWithoutIdIsAddedUnderAGeneratedId() {
        // A null id lets Elasticsearch generate one, and the response reports the result
        // "created".
        String added = elasticsearchUtil.addData("goods" + newId(), "_doc", null, JSON.parseObject("{\"name\": \"pen\"}"));
        assertNotNull(added);
        assertEquals("created", JSON.parseObject(added).getString("result"));
    }
}
