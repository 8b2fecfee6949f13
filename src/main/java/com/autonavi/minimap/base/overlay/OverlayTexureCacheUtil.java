package com.autonavi.minimap.base.overlay;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The bitmaps made for overlay textures, kept by texture key while the map lives.
 */
public final class OverlayTexureCacheUtil {
    private static final ConcurrentHashMap<String, Bitmap> CACHE = new ConcurrentHashMap<>();

    private OverlayTexureCacheUtil() {
    }

    /** Drops every cached texture bitmap. */
    public static void clearTextureCache() {
        for (Bitmap bitmap : CACHE.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        CACHE.clear();
    }
}
