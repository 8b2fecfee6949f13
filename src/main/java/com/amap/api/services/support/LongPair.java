package com.amap.api.services.support;

/** 成对的 long 值. */
public final class LongPair {
    public long first = 0L;
    public long second = 0L;
}
