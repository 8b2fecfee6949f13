package unnamed;

import android.graphics.Bitmap;

/**
 * Running counters of the image loader: memory cache hits and misses, downloads and decoded or
 * transformed bitmaps with their byte sizes. {@link #createSnapshot()} freezes them into a
 * {@link StatsSnapshot}, which can be dumped for diagnosis (for example after running out of
 * memory). Safe to update from several threads.
 */
public class ImageStats {
    /** Memory cache size and limit in bytes, as last reported; 0 when unknown. */
    private int cacheSize;
    private int cacheMaxSize;

    private long cacheHits;
    private long cacheMisses;
    private long totalDownloadSize;
    private long totalOriginalBitmapSize;
    private long totalTransformedBitmapSize;
    private int downloadCount;
    private int originalBitmapCount;
    private int transformedBitmapCount;

    public synchronized void updateCacheSize(int size, int maxSize) {
        this.cacheSize = size;
        this.cacheMaxSize = maxSize;
    }

    public synchronized void dispatchCacheHit() {
        cacheHits++;
    }

    public synchronized void dispatchCacheMiss() {
        cacheMisses++;
    }

    public synchronized void dispatchDownloadFinished(long size) {
        if (size <= 0) {
            return;
        }
        downloadCount++;
        totalDownloadSize += size;
    }

    public synchronized void dispatchBitmapDecoded(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        originalBitmapCount++;
        totalOriginalBitmapSize += bitmap.getByteCount();
    }

    public synchronized void dispatchBitmapTransformed(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        transformedBitmapCount++;
        totalTransformedBitmapSize += bitmap.getByteCount();
    }

    public synchronized StatsSnapshot createSnapshot() {
        return new StatsSnapshot(cacheMaxSize, cacheSize, cacheHits, cacheMisses,
                totalDownloadSize, totalOriginalBitmapSize, totalTransformedBitmapSize,
                average(totalDownloadSize, downloadCount),
                average(totalOriginalBitmapSize, originalBitmapCount),
                average(totalTransformedBitmapSize, transformedBitmapCount),
                downloadCount, originalBitmapCount, transformedBitmapCount, System.currentTimeMillis());
    }

    private static long average(long total, int count) {
        return count == 0 ? 0 : total / count;
    }
}
