/*
 * Reads animation values from a Lottie JSON reader. Every factory makes the same parser.g.a call
 * with a scale factor, the cache entry, a type-specific helper and the reader, then wraps the
 * result in its own value class.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

import java.io.IOException;

public final class KeyframeAnimationFactory {

    public static FloatAnimatableValue createFloatValue(JsonReader jsonReader, CacheEntry cacheEntry, boolean pathMatrix) throws IOException {
        // When pathMatrix is true values are scaled by AnimationConstants.getDisplayDensity(); otherwise a
        // factor of 1.0 leaves them unchanged.
        return new FloatAnimatableValue(com.airbnb.lottie.lite.parser.g.a(pathMatrix ? AnimationConstants.getDisplayDensity() : 1.0f,
                cacheEntry, com.airbnb.lottie.lite.parser.c.a, jsonReader));
    }

    public static PointKeyframeAnimation createPointKeyframe(JsonReader reader, CacheEntry cacheEntry) throws IOException {
        // Points are always scaled by the display density.
        return new PointKeyframeAnimation(com.airbnb.lottie.lite.parser.g.a(AnimationConstants.getDisplayDensity(), cacheEntry,
                com.airbnb.lottie.lite.parser.i.a, reader));
    }

    public static IntegerKeyframeProvider createIntegerKeyframe(JsonReader reader, CacheEntry cacheEntry) throws IOException {
        // Integers use a fixed factor of 1.0, so they are never scaled.
        return new IntegerKeyframeProvider(com.airbnb.lottie.lite.parser.g.a(1.0f, cacheEntry,
                com.airbnb.lottie.lite.parser.e.a, reader));
    }
}
