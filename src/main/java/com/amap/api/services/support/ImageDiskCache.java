/*
 * Disk image cache backed by DiskLruCache, where each URL maps to one entry named by a hashed key.
 * initCacheDir must open the cache first. While diskCache is null, every lookup and save returns
 * false, null or an empty path. Bitmaps are written compressed as PNG and raw bytes are written
 * unchanged. Reads copy the entry into memory, so the snapshot can be closed before the caller
 * reads.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.cynetia.navisdk.utils.AdapterLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import com.autonavi.minimap.loader.picasso.PicassoUtils;

import unnamed.KeyedImageStore;

public abstract class ImageDiskCache implements KeyedImageStore {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT =
        Bitmap.CompressFormat.PNG;

    public final Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;

    /**
     * Stays null until DiskLruCache.open succeeds, and every method checks it before use.
     */
    public DiskLruCache diskCache;

    public UrlKeyTransformer urlTransformer;

    public final void setUrlTransformer(UrlKeyTransformer transformer) {
        this.urlTransformer = transformer;
    }

    // The md5Base36 of the url, after the transformer when one is set.
    private String cacheKey(String url) {
        return PicassoUtils.md5Base36(urlTransformer == null ? url : urlTransformer.transform(url));
    }

    /**
     * Off the main thread the cache opens synchronously. On the main thread this returns at once
     * after queueing DiskCacheInitTask, so diskCache may still be null when it returns.
     */
    public final void initCacheDir(Executor mTaskPool) {
        // This cast throws unless the instance is a MediaImageLoader.CustomDiskCache.
        MediaImageLoader.CustomDiskCache cache = (MediaImageLoader.CustomDiskCache) this;
        AdapterLog.debug("ImageLoaderWrapper",
            "createCacheDir() mCacheDir:" + cache.cachePath);
        File tempCacheFile = new File(cache.cachePath);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // opening the disk cache must not block the main thread
            mTaskPool.execute(new DiskCacheInitTask(cache, tempCacheFile));
            return;
        }
        try {
            diskCache = DiskLruCache.open(tempCacheFile, cache.maxCacheSize,
                cache.maxCacheCount);
        } catch (IOException e) {
            // the cache stays unavailable
        }
    }

    @Override
    public final synchronized boolean clearCache() {
        try {
            if (diskCache != null) {
                diskCache.delete();
                return true;
            }
        } catch (IOException ioe) {
            return false;
        }
        return false;
    }

    public final boolean exist(String url) {
        if (diskCache == null || TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            String name = cacheKey(url);
            // Only whether a snapshot exists matters, so it is closed straight away.
            DiskLruCache.Snapshot value = diskCache.get(name);
            PicassoUtils.closeQuietly(value);
            return value != null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final InputStream get(String url) {
        if (diskCache == null) {
            return null;
        }
        String key = cacheKey(url);
        DiskLruCache.Snapshot value = null;
        try {
            value = diskCache.get(key);
            // Only the entry's first stream is read.
            InputStream stream = value == null ? null : value.streams[0];
            if (stream == null) {
                return null;
            }

            // The bytes are copied into memory because the finally block closes the snapshot, and
            // its file streams with it, before the caller reads.
            return copyToByteStream(stream);
        } catch (IOException e) {
            return null;
        } finally {
            PicassoUtils.closeQuietly(value);
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks; a 2500-byte stream takes reads of 1024,
     * 1024 and 452. The source stream is left open for the caller.
     */
    public static ByteArrayInputStream copyToByteStream(
        InputStream stream) throws IOException {
        byte[] buf = new byte[1024];
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            int len = 0;
            while ((len = stream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            PicassoUtils.closeQuietly(out);
        }
        // Calling toByteArray after close still works, since closing a ByteArrayOutputStream has
        // no effect.
        byte[] outBuf = out.toByteArray();
        return new ByteArrayInputStream(outBuf);
    }

    @Override
    public final String getLocalPath(String url) {
        if (diskCache == null || TextUtils.isEmpty(url)) {
            return "";
        }

        try {
            String name = cacheKey(url);
            DiskLruCache.Snapshot value = diskCache.get(name);
            if (value == null) {
                return "";
            }

            // The snapshot is closed here, and only the path of the first file is returned.
            File file = value.files[0];
            PicassoUtils.closeQuietly(value);
            return file == null ? "" : file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final boolean remove(String url) {
        if (diskCache == null || TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            String name = cacheKey(url);
            // The result is DiskLruCache's own answer to whether an entry was removed.
            return diskCache.remove(name);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean save(String url, Bitmap bitmap) {
        if (diskCache == null) {
            return false;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        boolean bmpSaved = false;
        String key = cacheKey(url);
        // Without an editor nothing can be written, so the save reports false.
        DiskLruCache.Editor editor = diskCache.edit(key);
        if (editor == null) {
            return false;
        }

        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(editor.newOutputStream(), 32768);
            // Android ignores the quality argument for PNG, so 100 only matters if the format
            // changes.
            bmpSaved = bitmap.compress(compressFormat, 100, os);
        } catch (Exception e) {
            bmpSaved = false;
        } finally {
            PicassoUtils.closeQuietly(os);
            // when original images are cached to disk, the bitmap is released once written
            if (InstanceHolder.instance.shouldCacheOriginImgToDisk()) {
                bitmap.recycle();
            }
        }

        try {
            // Only a successful compress is committed, and abort discards any partly written file.
            // If commit throws, the result becomes false.
            if (bmpSaved) {
                editor.commit();
            } else {
                editor.abort();
            }
        } catch (Exception e) {
            bmpSaved = false;
        }

        return bmpSaved;
    }

    /**
     * The new limit is set under the cache's own lock, then a cleanup task is queued to trim
     * entries beyond it. Nothing happens without a cache.
     */
    public final void setMaxSize(long maxSize) {
        DiskLruCache cache = diskCache;
        if (cache != null) {
            synchronized (cache) {
                cache.maxSize = maxSize;
                cache.executorService.submit(cache.cleanupCallable);
            }
        }
    }

    @Override
    public final synchronized void shutdown() {
        try {
            if (diskCache != null) {
                diskCache.close();
            }
        } catch (IOException e) {
        }
    }

    @Override
    public final boolean save(String url, byte[] bitmapData) {
        if (diskCache == null) {
            return false;
        }

        boolean bmpSaved = false;
        String key = cacheKey(url);
        DiskLruCache.Editor editor = diskCache.edit(key);
        if (editor == null) {
            return false;
        }

        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(editor.newOutputStream(), 32768);
            os.write(bitmapData, 0, bitmapData.length);
            os.flush();
            // Success is set only after write and flush both return.
            bmpSaved = true;
        } catch (IOException e) {
            bmpSaved = false;
        } finally {
            PicassoUtils.closeQuietly(os);
        }

        try {
            if (bmpSaved) {
                editor.commit();
            } else {
                editor.abort();
            }
        } catch (IOException ioe) {
            bmpSaved = false;
        }

        return bmpSaved;
    }
}
