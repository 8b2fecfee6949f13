package com.autonavi.minimap.ajx3;

import com.amap.api.services.support.CacheEntry;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.minimap.ajx3.loader.reflect.Ajx3NativeResourceLoader;

import unnamed.CacheStore;

/**
 * The AJX bundle's service: the image loaders' memory cache and the handle of the engine's
 * resource loader, wired to the AJX image loader on first use.
 */
@BundleInterface(IAjx3BundleService.class)
public class Ajx3BundleServiceImpl implements IAjx3BundleService {

    /** The LRU cache given is the one the AJX pages share; it needs no wrapper of its own here. */
    @Override
    public CacheStore<CacheEntry> newAjx3LruCache(CacheStore<CacheEntry> base) {
        return base;
    }

    @Override
    public long getResourceLoaderHandle() {
        return Ajx3NativeResourceLoader.getResourceLoaderHandle();
    }
}
