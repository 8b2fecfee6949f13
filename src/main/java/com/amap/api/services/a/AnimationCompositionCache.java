package com.amap.api.services.a;

import com.airbnb.lottie.lite.LottieComposition;
import com.amap.api.services.support.AnimationConstants;

import unnamed.UrlHelper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads animation compositions, from JSON text (a) or from a stream that it closes (b). A composition
 * read under a cache key is kept, and a later read under that key returns it without reading.
 */
public final class AnimationCompositionCache {
    public static final HashMap<String, LottieComposition> a = new HashMap<>();

    public static LottieComposition a(String json, String cacheKey) throws Exception {
        LottieComposition cached = c(cacheKey);
        if (cached != null) {
            return cached;
        }
        return a(cacheKey, LottieComposition.fromJson(json));
    }

    public static LottieComposition b(InputStream in, String cacheKey) throws Exception {
        try {
            LottieComposition cached = c(cacheKey);
            if (cached != null) {
                return cached;
            }
            return a(cacheKey, LottieComposition.fromJson(new String(UrlHelper.readBytes(in), StandardCharsets.UTF_8)));
        } finally {
            AnimationConstants.closeQuietly(in);
        }
    }

    private static LottieComposition c(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        synchronized (a) {
            return a.get(cacheKey);
        }
    }

    private static LottieComposition a(String cacheKey, LottieComposition composition) {
        if (cacheKey != null) {
            synchronized (a) {
                a.put(cacheKey, composition);
            }
        }
        return composition;
    }
}
