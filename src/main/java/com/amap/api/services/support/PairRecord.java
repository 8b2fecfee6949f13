package com.amap.api.services.support;

/**
 * A paired value that also carries the time its data was taken, when that differs from the time
 * it was recorded.
 */
public final class PairRecord<F, S> extends PairedValue<F, S> {
    public long time;
}
