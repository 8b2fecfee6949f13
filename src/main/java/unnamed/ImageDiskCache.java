/*
 * Caches bitmaps on disk keyed by image URL, compressed as PNG at quality 100 by default. The
 * DiskCache is opened on a background thread started by the constructor. Its size is one percent
 * of the filesystem, clamped between 2 MB and 30 MB. Until opening finishes, or if it fails, put()
 * does nothing and get() returns null, so callers must treat that as a miss.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageDiskCache {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static final int MIN_CACHE_SIZE = 2 * 1024 * 1024;
    public static final int MAX_CACHE_SIZE = 30 * 1024 * 1024;

    /**
     * Assigned on the init thread. It stays null until then, or if opening throws an IOException.
     */
    public DiskCache diskLruCache;
    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    public int quality = 100;
    /**
     * Null or empty selects the media/image folder under the component directory.
     */
    public String directoryName;

    public ImageDiskCache() {
        this(null);
    }

    public ImageDiskCache(String directoryName) {
        // set before the init thread starts so it sees the directory
        this.directoryName = directoryName;
        initCacheAsync();
    }

    private void initCache() {
        try {
            File directory = getDirectory();
            long cacheSize = calculateCacheSize(directory);
            diskLruCache = DiskCache.open(directory, 1, 1, cacheSize, 2000);
        } catch (IOException e) {
            ImLog.logInfo("IMImageDiskCache", "init error: " + e.getMessage());
        }
    }

    public final void initCacheAsync() {
        // Opening runs on a new thread, so the constructor returns before the cache is ready.
        new Thread(() -> initCache(), "IMImageDiskCache").start();
    }

    public synchronized void put(String imageUrl, Bitmap bitmap) throws IOException {
        if (diskLruCache == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        DiskCache.Editor editor = diskLruCache.edit(imageUrl);
        // A null editor skips the write.
        if (editor == null) {
            return;
        }

        BufferedOutputStream os = new BufferedOutputStream(editor.newOutputStream(0), 32 * 1024);
        boolean successful;
        try {
            successful = bitmap.compress(compressFormat, quality, os);
        } finally {
            // The stream is closed before commit or abort, so the buffered bytes are flushed
            // first.
            AppStorageUtils.closeQuietly(os);
        }

        // Commits only when compress reports success. A failed encode is aborted.
        if (successful) {
            editor.commit();
        } else {
            editor.abort();
        }
    }

    public synchronized InputStream get(String imageUrl) {
        if (diskLruCache == null || TextUtils.isEmpty(imageUrl)) {
            return null;
        }

        try {
            DiskCache.Snapshot snapshot = diskLruCache.getSnapshot(imageUrl);
            // Index 0 is the single value that put() writes.
            return snapshot != null ? snapshot.getInputStream(0) : null;
        } catch (IOException e) {
            Logger7.logException(e);
            return null;
        }
    }


    public final File getDirectory() {
        String componentDir = StorageUtils2.getImDir();
        if (TextUtils.isEmpty(directoryName)) {
            return new File(componentDir, "media" + File.separator + "image");
        } else {
            return new File(componentDir, directoryName);
        }
    }


    @TargetApi(18)
    public final long calculateCacheSize(File directory) {
        // Used when StatFs rejects the path.
        long size = MIN_CACHE_SIZE;

        try {
            StatFs stats = new StatFs(directory.getAbsolutePath());

            // Total filesystem bytes divided by 100. For example, a 64 GB volume gives about 640
            // MB, which is then clamped to 30 MB.
            size = stats.getBlockCountLong() * stats.getBlockSizeLong() / 100;
        } catch (IllegalArgumentException e) {
            Logger7.logException(e);
        }

        // For example, a 100 MB volume gives 1 MB, which is raised to the 2 MB minimum.
        return Math.max(Math.min(size, MAX_CACHE_SIZE), MIN_CACHE_SIZE);
    }

}
