/*
 * Stand-in for the ohaotian plugin framework (not served by any registry): the paging interceptor
 * keeps the properties MybatisConfig gives it; no mapper of this service pages through it.
 */
package com.ohaotian.plugin.db;

import java.util.Properties;

public class PaginationStatementHandlerInterceptor {
    private Properties properties = new Properties();

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
