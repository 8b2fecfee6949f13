/*
 * Declares a generic cache over string keys and leaves lookup, storage, size limits, resizing and
 * key or URI clearing to subclasses; clearByAjxContextId is the only method with a body here, and
 * it is final, so subclasses cannot override it.
 */
package com.amap.api.services.support;

import unnamed.CacheStore;

public abstract class AbstractCacheStore<T> implements CacheStore<T> {
    @Override
    public abstract T get(String cacheKey);

    @Override
    public abstract void set(String cacheKey, T version);

    public abstract int size();

    public abstract int maxSize();

    @Override
    public abstract void clearKey(String cacheKey);

    @Override
    public abstract void clear();

    @Override
    public abstract void resize(int size);

    @Override
    public abstract void clearKeyUri(final String cacheKey);

    public final void clearByAjxContextId(long id) {}
}
