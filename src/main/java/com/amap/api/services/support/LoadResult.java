package com.amap.api.services.support;

/**
 * Outcome of a background load: the value, or the error that stopped it.
 */
public final class LoadResult<V> {
    public final V value;
    public final Throwable error;

    public LoadResult(V value) {
        this.value = value;
        this.error = null;
    }

    public LoadResult(Throwable error) {
        this.value = null;
        this.error = error;
    }
}
