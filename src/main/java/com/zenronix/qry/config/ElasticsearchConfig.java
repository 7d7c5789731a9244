/*
 * Creates the Elasticsearch client beans: a RestClientBuilder for the single address in
 * es.cluster.address, and a RestHighLevelClient built on that builder, which Spring closes at
 * shutdown.
 */
package com.zenronix.qry.config;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * ES客户端，地址取自 es.cluster.address（host:port），配置了 ali.es.username 时使用基本认证
 */
@Configuration
public class ElasticsearchConfig {

    @Value("${es.cluster.address}")
    private String clusterNodes;

    /**
     * The empty default lets startup succeed when no user is configured, and in that case
     * authentication is left off.
     */
    @Value("${ali.es.username:}")
    private String userName;

    @Value("${ali.es.password:}")
    private String password;

    @Bean
    public RestClientBuilder restClientBuilder() {
        // HttpHost.create parses a single address and assumes http when the address gives no
        // scheme.
        RestClientBuilder builder = RestClient.builder(HttpHost.create(clusterNodes));
        if (StringUtils.isNotEmpty(userName)) {
            BasicCredentialsProvider credentialsProvider = new BasicCredentialsProvider();
            // AuthScope.ANY offers these credentials to any host and realm that asks for them.
            credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(userName, password));
            builder.setHttpClientConfigCallback(httpClientBuilder -> httpClientBuilder.setDefaultCredentialsProvider(credentialsProvider));
        }
        return builder;
    }

    /**
     * Calling close at shutdown stops the underlying low-level client and releases its HTTP
     * connections.
     */
    @Bean(destroyMethod = "close")
    public RestHighLevelClient restHighLevelClient(RestClientBuilder restClientBuilder) {
        return new RestHighLevelClient(restClientBuilder);
    }
}
