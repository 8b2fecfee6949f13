package com.amap.api.services.support;

import android.graphics.Bitmap;

import java.util.HashSet;

import unnamed.AnimatedImageDecoder;

/**
 * An entry of the in-memory caches: a decoded image (bitmap, or decoder for a GIF), or a parsed
 * animation, which collects the warnings of its parse.
 */
public class CacheEntry {
    public Bitmap bitmap;
    public AnimatedImageDecoder decoder;
    public String mimeType;
    public final HashSet<String> warnings = new HashSet<>();
    // Frame range of a parsed animation; keyframe progress is measured against it.
    public float startFrame;
    public float endFrame;

    public CacheEntry() {
    }

    public CacheEntry(Bitmap bitmap, String mimeType) {
        this.bitmap = bitmap;
        this.mimeType = mimeType;
    }

    /**
     * Whether the entry holds a decoded bitmap.
     */
    public static boolean hasBitmap(CacheEntry entry) {
        return entry != null && entry.bitmap != null;
    }

    public void addWarning(String warning) {
        warnings.add(warning);
    }
}
