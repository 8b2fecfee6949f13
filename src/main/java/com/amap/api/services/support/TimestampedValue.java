/*
 * Pairs a payload with wall-clock and elapsed-realtime milliseconds read from the platform when
 * the holder is built.
 */
package com.amap.api.services.support;

import com.amap.location.support.AmapContext;

public final class TimestampedValue<T> {
    public T payload;
    public final long wallClockMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
    public final long elapsedMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
}
