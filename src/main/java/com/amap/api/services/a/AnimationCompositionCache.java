package com.amap.api.services.a;

import com.airbnb.lottie.lite.LottieComposition;
import com.amap.api.services.support.AnimationConstants;

import unnamed.UrlHelper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads animation compositions, from JSON text (fromJson) or from a stream that it closes (fromStream). A composition
 * read under a cache key is kept, and a later read under that key returns it without reading.
 */
public final class AnimationCompositionCache {
    public static final HashMap<String, LottieComposition> cache = new HashMap<>();

    public static LottieComposition fromJson(String json, String cacheKey) throws Exception {
        LottieComposition cached = getCached(cacheKey);
        if (cached != null) {
            return cached;
        }
        return putCached(cacheKey, LottieComposition.fromJson(json));
    }

    public static LottieComposition fromStream(InputStream in, String cacheKey) throws Exception {
        try {
            LottieComposition cached = getCached(cacheKey);
            if (cached != null) {
                return cached;
            }
            return putCached(cacheKey, LottieComposition.fromJson(new String(UrlHelper.readBytes(in), StandardCharsets.UTF_8)));
        } finally {
            AnimationConstants.closeQuietly(in);
        }
    }

    private static LottieComposition getCached(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        synchronized (cache) {
            return cache.get(cacheKey);
        }
    }

    private static LottieComposition putCached(String cacheKey, LottieComposition composition) {
        if (cacheKey != null) {
            synchronized (cache) {
                cache.put(cacheKey, composition);
            }
        }
        return composition;
    }
}
