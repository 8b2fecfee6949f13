package com.autonavi.minimap.ajx3;

import com.amap.api.services.support.CacheEntry;

import com.autonavi.wing.IBundleService;

import unnamed.CacheStore;

/**
 * The AJX bundle's service to other bundles: its image cache and its native resource loader.
 */
public interface IAjx3BundleService extends IBundleService {
    /** The memory cache that image loaders made for AJX pages use, over the given LRU cache. */
    CacheStore<CacheEntry> newAjx3LruCache(CacheStore<CacheEntry> base);

    /** Handle of the native loader of the bundle's resources, for native views. */
    long getResourceLoaderHandle();
}
