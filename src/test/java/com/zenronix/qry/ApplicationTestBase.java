/*
 * Base class for the integration tests. It boots the application on a random port, gives
 * subclasses a TestRestTemplate for HTTP calls, and keeps the Elasticsearch client for seeding
 * documents. Tests use the post and index helpers.
 */
package com.zenronix.qry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import org.elasticsearch.client.Request;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * 启动整个应用（MariaDB、ES 节点），经 HTTP 调用接口；数据由各测试自行生成，名称与 id 每次运行唯一。
 * logging.level 给 com.zenronix.qry 一个与 Apollo 所供 dyc.log.config（INFO）不同的级别，business 包单独一个 LoggerConfig 供 apollo 变更；
 * 查询信息缓存 60 秒，使缓存测试不受时间影响
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"logging.level.com.zenronix.qry=WARN", "logging.level.com.zenronix.qry.business=INFO",
                "es.config.search.expire=60"})
public abstract class ApplicationTestBase {

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    private RestHighLevelClient restHighLevelClient;

    // System.nanoTime serves as a fresh id and name suffix on each call, so each run writes data
    // that does not collide with earlier runs.
    protected static long newId() {
        return System.nanoTime();
    }

    /**
     * POST 一个 JSON 请求体，返回响应；业务异常时响应的 message 为异常提示
     */
    protected JSONObject post(String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A String body is sent unchanged so tests can post hand-written JSON; any other body is
        // serialized with fastjson.
        String json = body instanceof String ? (String) body : JSON.toJSONString(body);
        // TestRestTemplate does not throw on error statuses, and the reply is read as text and
        // then parsed, so error replies also come back as a JSONObject.
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(json, headers), String.class));
    }

    /**
     * 写入一条文档并立即刷新，使其可被搜索
     */
    protected void index(String index, String id, String document) throws IOException {
        Request request = new Request("PUT", "/" + index + "/_doc/" + id);
        // refresh=true makes the written document visible to search before the call returns.
        request.addParameter("refresh", "true");
        request.setJsonEntity(document);
        restHighLevelClient.getLowLevelClient().performRequest(request);
    }
}
