/*
 * Lets AnimationCompositionCache.fromStream run later, for example on an executor: the stream and
 * cache key are captured at construction and handed straight through when call() runs.
 */
package com.amap.api.services.a;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * 输入流Callable
 */
public final class AnimationStreamCallable implements Callable {
    public final InputStream inputStream;
    public final String cacheKey;

    public AnimationStreamCallable(InputStream inputStream, String cacheKey) {
        this.inputStream = inputStream;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() throws Exception {
        // The result is whatever fromStream returns for this stream and key, and any exception it
        // throws propagates out of call().
        return AnimationCompositionCache.fromStream(inputStream, cacheKey);
    }
}
