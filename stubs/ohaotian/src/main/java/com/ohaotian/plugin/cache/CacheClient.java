/*
 * Stand-in for the ohaotian plugin framework (not served by any registry): the cache client,
 * kept in memory; each entry expires after the seconds it was set with.
 */
package com.ohaotian.plugin.cache;

import org.springframework.stereotype.Component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Component
public class CacheClient {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private final Map<String, Long> expiries = new ConcurrentHashMap<>();

    public Object get(String key) {
        Long expiry = expiries.get(key);
        if (expiry != null && expiry < System.currentTimeMillis()) {
            delete(key);
        }
        return values.get(key);
    }

    public void set(String key, Object value, int seconds) {
        values.put(key, value);
        expiries.put(key, System.currentTimeMillis() + seconds * 1000L);
    }

    public void delete(String key) {
        values.remove(key);
        expiries.remove(key);
    }
}
