package com.amap.api.services.support;

import java.io.File;
import java.io.IOException;

public final class DiskCacheInitTask implements Runnable {
    public final AbstractDiskCache cache;

    public final File file;

    /**
     * Takes a MediaImageLoader.Config because run casts the cache to it to read the size and count
     * limits.
     */
    public DiskCacheInitTask(MediaImageLoader.Config diskCache, File cacheDir) {
        cache = diskCache;
        file = cacheDir;
    }

    @Override
    public final void run() {
        AbstractDiskCache config = cache;
        File cachePath = file;
        try {
            if (cachePath == null) {
                // A missing directory or an IOException from create is swallowed, leaving
                // diskCache unset.
                throw new IOException("AbstractDiskCache::init #create cache dir error!!!");
            }
            config.diskCache = DiskCacheFactory.create(cachePath, ((MediaImageLoader.Config) config).sizeLimit, ((MediaImageLoader.Config) config).countLimit);
        } catch (IOException e) {
        }
    }
}
