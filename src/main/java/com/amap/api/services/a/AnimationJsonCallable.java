package com.amap.api.services.a;

import java.util.concurrent.Callable;

/**
 * {@link Callable} that returns {@code AnimationCompositionCache.fromJson} for its JSON text and cache key.
 */
public final class AnimationJsonCallable implements Callable {
    public final String json;
    public final String cacheKey;

    /**
     * Both strings are stored unchanged and passed to AnimationCompositionCache.fromJson only when call() runs.
     */
    public AnimationJsonCallable(String json, String cacheKey) {
        this.json = json;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() throws Exception {
        return AnimationCompositionCache.fromJson(this.json, this.cacheKey);
    }
}
