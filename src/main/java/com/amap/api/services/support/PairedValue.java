package com.amap.api.services.support;

import com.amap.location.support.AmapContext;

/**
 * Two values recorded together, with the wall-clock and monotonic times of the recording.
 */
public class PairedValue<F, S> {
    public F first;
    public S second;
    public final long wallClockMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
    public final long elapsedMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
}
