package com.autonavi.minimap.ajx3;

import com.amap.api.services.support.CacheEntry;

import com.autonavi.wing.IBundleService;

import unnamed.CacheStore;

/**
 * The AJX bundle's service to other bundles: its image cache and its native resource loader.
 */
public interface IAjx3BundleService extends IBundleService {
    /** An LRU image cache of AJX pages kept in front of the given cache. */
    CacheStore<CacheEntry> newAjx3LruCache(CacheStore<CacheEntry> base);

    /** Handle of the native loader of the bundle's resources, for native views. */
    long getResourceLoaderHandle();
}
