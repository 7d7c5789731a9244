/*
 * Registers a pagination interceptor as a Spring bean, configured with the dialect class named by
 * the dialectClass property.
 */
package com.zenronix.qry.config;

import com.ohaotian.plugin.db.PaginationStatementHandlerInterceptor;

import java.util.Properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MybatisConfig {
    /**
     * No default is given, so startup fails if dialectClass cannot be resolved.
     */
    @Value("${dialectClass}")
    private String  dialectClass;


    @Bean
    public PaginationStatementHandlerInterceptor paginationStatementHandlerInterceptor(){
        PaginationStatementHandlerInterceptor paginationStatementHandlerInterceptor = new PaginationStatementHandlerInterceptor();
        Properties properties = new Properties();
        properties.setProperty("dialectClass", dialectClass);
        paginationStatementHandlerInterceptor.setProperties(properties);
        return paginationStatementHandlerInterceptor;
    }
}
