package com.zenronix.qry;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QueryEsIndexControllerTest extends ApplicationTestBase {

    @Test
    void indexNamesAndTheFieldsOfOneIndexAreListed() throws IOException {
        String index = "goods" + newId();
        index(index, "1", "{\"name\": \"pen\", \"price\": 3}");

        assertTrue(post("/qryQueryServiceGetIndex", Map.of()).getJSONArray("indexName").contains(index));

        Map<String, String> types = new HashMap<>();
        post("/qryQueryServiceGetIndex", Map.of("indexName", index)).getJSONArray("esindexBos")
                .forEach(field -> types.put(((JSONObject) field).getString("indexField"), ((JSONObject) field).getString("type")));
        assertEquals(Map.of("name", "text", "price", "long"), types);
    }
}
