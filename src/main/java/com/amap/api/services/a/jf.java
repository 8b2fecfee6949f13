package com.amap.api.services.a;

/**
 * Mutable record with no logic of its own.
 */
public final class jf {
    public String key;
    public Long timestamp;
    public int count;
    public boolean loaded;
    public boolean valid;
}
