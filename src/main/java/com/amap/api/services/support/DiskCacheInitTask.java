/*
 * Opens the DiskLruCache for a MediaImageLoader.CustomDiskCache, on whatever thread runs this
 * task, and stores it in that cache's diskCache field.
 */
package com.amap.api.services.support;

import java.io.File;
import java.io.IOException;

public final class DiskCacheInitTask implements Runnable {
    public final MediaImageLoader.CustomDiskCache cache;

    public final File file;

    /**
     * Takes a MediaImageLoader.CustomDiskCache because run reads its size and count
     * limits.
     */
    public DiskCacheInitTask(MediaImageLoader.CustomDiskCache diskCache, File cacheDir) {
        cache = diskCache;
        file = cacheDir;
    }

    @Override
    public final void run() {
        MediaImageLoader.CustomDiskCache config = cache;
        File cachePath = file;
        try {
            // A null directory and any IOException from open are both swallowed, which leaves
            // diskCache as it was.
            if (cachePath == null) {
                throw new IOException("AbstractDiskCache::init #create cache dir error!!!");
            }
            config.diskCache = DiskLruCache.open(cachePath, config.maxCacheSize, config.maxCacheCount);
        } catch (IOException e) {
        }
    }
}
