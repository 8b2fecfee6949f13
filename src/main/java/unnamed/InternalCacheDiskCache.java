/*
 * Disk cache placed under the app's internal cache directory, handing a directory provider and a
 * byte cap to SizeLimitedDiskCache.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 位图磁盘缓存
 */
public final class InternalCacheDiskCache extends SizeLimitedDiskCache {

    /**
     * 使用默认目录、250M大小的缓存目录
     */
    public InternalCacheDiskCache(Context context) {
        // 250L * 1024L * 1024L is 262,144,000 bytes; the long literals keep the product in long
        // arithmetic.
        this(context, "image_manager_disk_cache", 250L * 1024L * 1024L);
    }

    /**
     * 使用指定目录、指定大小的缓存目录
     *
     * @param dirName  指定目录名称
     * @param maxBytes 指定的大小
     */
    public InternalCacheDiskCache(final Context context, final String dirName, final long maxBytes) {
        super(new CacheDirectoryProvider() {
            @Override
            public File getCacheDirectory() {
                // The directory is resolved each time the provider is asked, not at construction.
                // A null cache dir yields null, and a null dirName means the cache dir itself is
                // used.
                File dir = context.getCacheDir();
                if (dir == null) {
                    return null;
                }
                if (dirName != null) {
                    dir = new File(dir, dirName);
                }
                return dir;
            }
        }, maxBytes);
    }

}
