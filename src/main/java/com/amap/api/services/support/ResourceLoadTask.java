/*
 * Loads a resource for an executor as a Callable. call builds a ResourceFetcher from the context,
 * key and method and first asks it for a cached entry. Only when the cache returns nothing does it
 * perform a full load.
 */
package com.amap.api.services.support;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ResourceLoadTask implements Callable {
    public final Context context;
    public final String key;
    public final String method;

    public ResourceLoadTask(Context context, String key, String method) {
        this.context = context;
        this.key = key;
        this.method = method;
    }

    @Override
    public final Object call() throws Exception {
        ResourceFetcher fetcher = new ResourceFetcher(this.context, this.key, this.method);
        CacheEntry result = fetcher.loadCached();
        if (result != null) {
            return new LoadResult<CacheEntry>(result);
        }
        try {
            // An IOException from the load is wrapped in a LoadResult instead of being thrown.
            // Other exceptions still propagate out of call.
            return fetcher.load();
        } catch (IOException e) {
            return new LoadResult<CacheEntry>(e);
        }
    }
}
