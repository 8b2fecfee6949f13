package com.amap.api.services.support;

import android.graphics.Bitmap;

import java.io.File;

import unnamed.LoadSource;

/**
 * Result of one image load: the decoded bitmap or the GIF decoder, the file it was cached in, where
 * it came from, and the download's timings and sizes for the load statistics.
 */
public final class ImageLoadResult extends CacheEntry {
    public File cacheFile;
    public boolean cacheable = true;
    public LoadSource callback;
    public int width;
    public int height;
    public long startOffset;
    public long endOffset;
    public long totalSize;
    public long downloadedBytes;
    /**
     * Size of the file the image was read from.
     */
    public long lastAccess;

    public ImageLoadResult() {
    }

    public ImageLoadResult(Bitmap bitmap, String mimeType) {
        super(bitmap, mimeType);
    }
}
