package com.zenronix.qry;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class QueryPermissionControlControllerTest extends ApplicationTestBase {

    private static final String CONTROL = "/querypermissioncontrol/";

    private static final String GROUP = "/querypermissioncontrolgroup/";

    @Test
    void controlsAreAddedFoundChangedPagedAndDeleted() {
        long serviceId = newId();
        long id = post(CONTROL + "add", Map.of("serviceId", serviceId, "serviceType", "2")).getJSONObject("data").getLongValue("permissionControlId");
        assertEquals("2", post(CONTROL + "single", Map.of("permissionControlId", id)).getJSONObject("data").getString("serviceType"));

        post(CONTROL + "update", Map.of("permissionControlId", id, "queryPermissionTypeName", "org"));
        post(CONTROL + "save", Map.of("permissionControlId", id, "queryLimitRangeName", "all"));
        post(CONTROL + "save", Map.of("serviceId", serviceId, "serviceType", "1"));
        post(CONTROL + "save", Map.of("serviceId", serviceId, "serviceType", "1"));
        JSONObject changed = post(CONTROL + "single", Map.of("permissionControlId", id)).getJSONObject("data");
        assertEquals("org", changed.getString("queryPermissionTypeName"));
        assertEquals("all", changed.getString("queryLimitRangeName"));
        assertEquals(2, post(CONTROL + "list", Map.of("serviceId", serviceId, "serviceType", "1")).getJSONArray("data").size());

        JSONObject secondPage = post(CONTROL + "listPage", Map.of("serviceId", serviceId, "pageNo", 2, "pageSize", 2));
        assertEquals(3, secondPage.getIntValue("total"));
        assertEquals(2, secondPage.getIntValue("pageNo"));
        assertEquals(1, secondPage.getJSONArray("rows").size());
        assertEquals(1, post(CONTROL + "listPage", Map.of("serviceId", serviceId, "pageSize", 3)).getIntValue("recordsTotal"));

        assertEquals("0", post(CONTROL + "delete", Map.of("permissionControlId", id)).getString("code"));
        assertEquals(2, post(CONTROL + "list", Map.of("serviceId", serviceId)).getJSONArray("data").size());
    }

    @Test
    void preservationSavesAControlWithItsGroupsAndReplacesThem() {
        long serviceId = newId();
        post(CONTROL + "preservation", """
                {"serviceId": %d, "serviceType": "2", "queryPermissionControlGroupReqBOS": [
                 {"sourceField": "orgId", "targetField": "org"}, {"sourceField": "userId", "targetField": "user"}]}
                """.formatted(serviceId));
        JSONObject control = post(CONTROL + "single", Map.of("serviceId", serviceId)).getJSONObject("data");
        long id = control.getLongValue("permissionControlId");
        List<Long> groupIds = post(GROUP + "list", Map.of("permissionControlId", id)).getJSONArray("data").stream()
                .map(group -> ((JSONObject) group).getLong("groupId")).toList();
        assertEquals(groupIds.get(0) + "," + groupIds.get(1), control.getString("queryLimitParameterGroup"));

        post(CONTROL + "preservation", """
                {"permissionControlId": %d, "serviceId": %d, "queryPermissionControlGroupReqBOS": [{"sourceField": "deptId", "targetField": "dept"}]}
                """.formatted(id, serviceId));
        JSONObject group = post(GROUP + "single", Map.of("permissionControlId", id)).getJSONObject("data");
        assertEquals("deptId", group.getString("sourceField"));
        assertEquals(String.valueOf(group.getLongValue("groupId")),
                post(CONTROL + "single", Map.of("permissionControlId", id)).getJSONObject("data").getString("queryLimitParameterGroup"));
    }

    @Test
    void groupsAreAddedFoundChangedPagedAndDeleted() {
        long permissionControlId = newId();
        long id = post(GROUP + "add", Map.of("permissionControlId", permissionControlId, "sourceField", "orgId")).getJSONObject("data").getLongValue("groupId");
        post(GROUP + "update", Map.of("groupId", id, "targetField", "org"));
        post(GROUP + "save", Map.of("groupId", id, "sourceField", "userId"));
        post(GROUP + "save", Map.of("permissionControlId", permissionControlId, "sourceField", "deptId"));
        post(GROUP + "save", Map.of("permissionControlId", permissionControlId, "sourceField", "deptId"));
        JSONObject changed = post(GROUP + "single", Map.of("groupId", id)).getJSONObject("data");
        assertEquals("userId", changed.getString("sourceField"));
        assertEquals("org", changed.getString("targetField"));
        assertEquals(2, post(GROUP + "list", Map.of("permissionControlId", permissionControlId, "sourceField", "deptId")).getJSONArray("data").size());

        JSONObject secondPage = post(GROUP + "listPage", Map.of("permissionControlId", permissionControlId, "pageNo", 2, "pageSize", 2));
        assertEquals(3, secondPage.getIntValue("total"));
        assertEquals(1, secondPage.getJSONArray("rows").size());
        assertEquals(1, post(GROUP + "listPage", Map.of("permissionControlId", permissionControlId, "pageSize", 3)).getIntValue("recordsTotal"));

        assertEquals("0", post(GROUP + "delete", Map.of("groupId", id)).getString("code"));
        assertEquals(2, post(GROUP + "list", Map.of("permissionControlId", permissionControlId)).getJSONArray("data").size());
    }

    @Test
    void missingControlsAndGroupsAreRefused() {
        Map<String, Object> missingControl = Map.of("permissionControlId", newId());
        assertEquals("查询信息（单个）失败：不存在对应的信息", post(CONTROL + "single", missingControl).getString("message"));
        assertEquals("修改信息失败：不存在对应的信息", post(CONTROL + "update", missingControl).getString("message"));
        assertEquals("删除信息失败：不存在对应的信息", post(CONTROL + "delete", missingControl).getString("message"));
        Map<String, Object> missingGroup = Map.of("groupId", newId());
        assertEquals("查询信息（单个）失败：不存在对应的信息", post(GROUP + "single", missingGroup).getString("message"));
        assertEquals("修改信息失败：不存在对应的信息", post(GROUP + "update", missingGroup).getString("message"));
        assertEquals("删除信息失败：不存在对应的信息", post(GROUP + "delete", missingGroup).getString("message"));
    }
}
