/*
 * Stand-in for the ohaotian plugin framework (not served by any registry): id generator.
 * Ids are the current milliseconds shifted left by 12 bits plus a counter, so they increase
 * and stay unique across restarts.
 */
package com.ohaotian.plugin.db;

public final class Sequence {
    private static final Sequence INSTANCE = new Sequence();

    private long lastId;

    private Sequence() {
    }

    public static Sequence getInstance() {
        return INSTANCE;
    }

    public synchronized long nextId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis() << 12);
        return lastId;
    }
}
