/*
 * Spring component that runs Elasticsearch operations over HTTP and, for most failures, returns a
 * plain value instead of throwing. sendPost builds its own Apache HttpClient on each call and
 * posts a JSON body to a URL assembled from the configured credentials and cluster address. The
 * other operations build a new client from the injected RestClientBuilder on each call, and all
 * but getLowLevelClient close it before returning. Results come back as raw response text, a
 * boolean taken from an acknowledgement or a count field, or a document id, with empty string,
 * false or null on caught errors.
 */
package com.zenronix.qry.util;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.nio.entity.NStringEntity;
import org.apache.http.util.EntityUtils;
import org.elasticsearch.action.admin.indices.create.CreateIndexRequest;
import org.elasticsearch.action.admin.indices.create.CreateIndexResponse;
import org.elasticsearch.action.admin.indices.delete.DeleteIndexRequest;
import org.elasticsearch.action.support.master.AcknowledgedResponse;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ElasticsearchUtil {

    private static final Logger log = LoggerFactory.getLogger(ElasticsearchUtil.class);

    private static final Logger LOGGER = LoggerFactory.getLogger(ElasticsearchUtil.class);

    private static ObjectMapper mapper =new ObjectMapper();
    /**
     * 高级客户端restHighLevelClient
     */
    @Qualifier("restHighLevelClient")
    @Autowired
    private RestHighLevelClient restHighLevelClient;

    @Qualifier("restClientBuilder")
    @Autowired
    private RestClientBuilder restClientBuilder;


    /**
     * Empty when ali.es.username is unset, because of the colon default; sendPost then puts an
     * empty user name into the URL.
     */
    @Value("${ali.es.username:}")
    private String userName;

    @Value("${ali.es.password:}")
    private String password;

    @Value("${es.cluster.address}")
    private String clusterNodes;

    public String sendPost(String endPoint, String esQueryBody) {
        String resultCode = "";
        try {
            Long startTime = System.currentTimeMillis();
            String url = new StringBuffer().append("http://").append(userName).append(":").append(password).append("@")
                    .append(clusterNodes).append(endPoint).toString();
            log.info("调用es地址：" + clusterNodes + endPoint);
            RegistryBuilder<ConnectionSocketFactory> registryBuilder = RegistryBuilder.create();
            SSLContext sslContext = SSLContexts.custom().useTLS().build();
            Registry<ConnectionSocketFactory> socketFactoryRegistry = registryBuilder.register("https",
                    new SSLConnectionSocketFactory(sslContext))
                    .register("http", new PlainConnectionSocketFactory()).build();
            // The manager lives only for this call; leaving the try closes it and shuts down its
            // connections, so nothing is pooled across calls.
            try (PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(
                    socketFactoryRegistry)) {
                HttpClients.custom().setConnectionManager(connManager);
                CloseableHttpClient client = HttpClients.custom().setConnectionManager(connManager).build();
                HttpPost httpPost = new HttpPost(url);
                StringEntity uefEntity = new StringEntity(esQueryBody, "UTF-8");
                uefEntity.setContentType("application/json");
                httpPost.setEntity(uefEntity);
                log.info("uefEntity=" + JSON.toJSONString(uefEntity));
                CloseableHttpResponse response = client.execute(httpPost);
                if (response != null) {
                    log.info("response=" + JSON.toJSONString(response));
                    if (200 != response.getStatusLine().getStatusCode()) {
                        resultCode = "";
                    } else {
                        HttpEntity entity = response.getEntity();
                        if (entity != null) {
                            resultCode = EntityUtils.toString(entity, "UTF-8");
                        } else {
                            resultCode = "";
                        }
                        EntityUtils.consume(entity);
                        response.close();
                    }
                } else {
                    resultCode = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The inner try catches IOException, so the timing is still logged after a failed
            // request; only a GeneralSecurityException skips it.
            Long endTime = System.currentTimeMillis();
            log.info("本次es查询花费时间：" + (endTime - startTime) + "ms，esQueryBody:" + esQueryBody);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return resultCode;
    }

    /**
     * A blank name requests /_cat/indices, a plain-text listing of indices; otherwise, for
     * example, orders gives GET /orders, which returns that index's JSON definition. The low-level
     * client throws ResponseException, an IOException, for error statuses such as 404, so a
     * missing index yields the empty string.
     */
    public String getEsIndex(String indexName) {
        Long startTime = System.currentTimeMillis();
        String esIndex = "";
        String method = "GET";
        String endpoint="";
        if(StringUtils.isNotBlank(indexName)){
            endpoint = new StringBuffer().append("/").append(indexName).toString();
        } else{
            endpoint = new StringBuffer().append("/_cat/indices").toString();
        }
        Request request = new Request(method, endpoint);
        // Closing the high-level client also closes the low-level client it built from the shared
        // builder, so every call sets up fresh connections.
        try(RestHighLevelClient client = new RestHighLevelClient(restClientBuilder)){
            Response response = client.getLowLevelClient().performRequest(request);
            esIndex = EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.info("调用es查询失败："+e.getMessage());
        }
        Long endTime = System.currentTimeMillis();
        log.info("本次es查询花费时间：" + (endTime - startTime) + "ms");
        return esIndex;
    }

    /**
     * Blank input returns false without sending a request. Any Exception is caught, and a message
     * mentioning index_not_found_exception returns true, so deleting an index that does not exist
     * counts as success.
     */
    public boolean deleteIndex(String index){
        if (StrUtil.isBlank(index)) {
            LOGGER.info("删除索引内容为空");
           return false;
        }

        DeleteIndexRequest request = new DeleteIndexRequest(index);
        try (RestHighLevelClient client = new RestHighLevelClient(restClientBuilder)){
            AcknowledgedResponse indexResponse = client.indices().delete(request, RequestOptions.DEFAULT);
            if (indexResponse.isAcknowledged()) {
                LOGGER.info("删除索引成功");
            }else {
                LOGGER.info("删除索引失败");
            }
            return indexResponse.isAcknowledged();
        } catch (Exception e) {
            LOGGER.error("删除索引失败", e);
            String exceptionStr = JSON.toJSONString(e.getMessage());
            if(exceptionStr.contains("index_not_found_exception")){
                return true;
            }
        }
        return false;
    }

    /**
     * No blank check is made here. Only IOException is mapped to false; other exceptions from the
     * client reach the caller.
     */
    public boolean createIndex(String index){

        CreateIndexRequest request = new CreateIndexRequest(index);
        try (RestHighLevelClient client = new RestHighLevelClient(restClientBuilder)){
            CreateIndexResponse indexResponse = client.indices().create(request, RequestOptions.DEFAULT);

            if (indexResponse.isAcknowledged()) {
                LOGGER.info("创建索引成功");
            }else {
                LOGGER.info("创建索引失败");
            }
            return indexResponse.isAcknowledged();
        } catch (IOException e) {
            LOGGER.error("创建索引失败", e);
        }
        return false;
    }

    /**
     * With an id, the document is PUT to /index/_doc/id, creating or replacing it there; with a
     * null id it is POSTed to /index/_doc/ and Elasticsearch assigns the id. Example: index log
     * and id 7 give PUT /log/_doc/7 and return 7. Without an id, the whole response JSON is
     * returned. Another status or an IOException returns null.
     */
    public String addData(String index, String type, String id, JSONObject object) {
        try (RestClient client = restClientBuilder.build()){
            String jsonString = JSON.toJSONString(object);
            Request request = new Request(id != null ? "PUT" : "POST", "/" + index + "/_doc/" + (id != null ? id : ""));
            request.setJsonEntity(jsonString);
            Response response = client.performRequest(request);
            if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 201) {
                String responseBody = EntityUtils.toString(response.getEntity());
                return id != null ? id : responseBody;
            } else {
                LOGGER.info("插入数据失败，状态码: " + response.getStatusLine().getStatusCode());
            }
        } catch (IOException e) {
            LOGGER.info("插入数据失败", e);
        }
        return null;
    }

    /**
     * Sends HEAD /index and returns true only when the status line's reason phrase is exactly OK;
     * any other phrase, or an IOException, leaves false.
     */
    public boolean checkIndexExist(String index){
        String ok = "OK";
        boolean checkResult = false;
        try (RestHighLevelClient client = new RestHighLevelClient(restClientBuilder)){
            Request request = new Request("HEAD", "/" + index);
            Response response = client.getLowLevelClient().performRequest(request);
            if(ok.equals(response.getStatusLine().getReasonPhrase())){
                checkResult = true;
            }
        } catch (IOException e) {
            LOGGER.error("检查索引失败", e);
        }
        return checkResult;
    }

    /**
     * Posts qryJson to endPoint and reads the deleted count from the response; true only when the
     * count is above zero, so deleted 3 gives true and deleted 0 gives false. A null qryJson
     * throws before the try is reached.
     */
    public  Boolean deleteDataByCondition(String endPoint, JSONObject qryJson) {
        boolean deleteResult = false;
        HttpEntity entity = new NStringEntity(qryJson.toJSONString(), ContentType.APPLICATION_JSON);
        try (RestHighLevelClient client = new RestHighLevelClient(restClientBuilder)){
            Request request = new Request("POST", endPoint);
            request.setEntity(entity);
            Response response = client.getLowLevelClient().performRequest(request);
            String result = EntityUtils.toString(response.getEntity());
            if(StrUtil.isNotBlank(result)){
                JSONObject deleteResultJson  =JSONObject.parseObject(result);
                // getInteger gives null when the response has no deleted field; unboxing it to int
                // then throws NullPointerException, which the IOException handler does not catch.
                int deleteCount = deleteResultJson.getInteger("deleted");
                if(deleteCount > 0){
                    deleteResult = true;
                }
            }
        } catch (IOException e) {
            LOGGER.error("根据条件删除ES数据失败", e);
        } finally {
            if(entity != null){
                try {
                    entity.getContent().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return deleteResult;
    }

    /**
     * Builds a new high-level client and returns only its low-level client; the wrapper is not
     * kept, so the caller owns the returned RestClient and must close it.
     */
    public RestClient getLowLevelClient(){
        return new RestHighLevelClient(restClientBuilder).getLowLevelClient();
    }

    /**
     * Same flow as deleteDataByCondition, but it reads the created count, so only new documents
     * count: created 0 with updated 5 gives false.
     */
    public Boolean reIndex(String endPoint, JSONObject qryJson) {
        boolean reIndexResult = false;
        HttpEntity entity = new NStringEntity(qryJson.toJSONString(), ContentType.APPLICATION_JSON);
        try (RestHighLevelClient client = new RestHighLevelClient(restClientBuilder)){
            Request request = new Request("POST", endPoint);
            request.setEntity(entity);
            Response response = client.getLowLevelClient().performRequest(request);
            String result = EntityUtils.toString(response.getEntity());
            if(StrUtil.isNotBlank(result)){
                JSONObject reIndexResultJson  =JSONObject.parseObject(result);
                int createdCount = reIndexResultJson.getInteger("created");
                if(createdCount > 0){
                    reIndexResult = true;
                }
            }
        } catch (IOException e) {
            LOGGER.error("迁移索引内容", e);
        } finally {
            if(entity != null){
                try {
                    entity.getContent().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return reIndexResult;
    }
}
