package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

/**
 * A strategy for caching {@link Bitmap}s keyed by width, height and config, backed by a
 * {@link KeyedLruCache}.
 */
public class BitmapKeyedCache implements BitmapStrategy {
    /**
     * Supplies reusable key objects so lookups do not allocate a new CacheEntry for every put or
     * get.
     */
    public final EntryPool entryPool = new EntryPool();
    public final KeyedLruCache<CacheEntry, Bitmap> cache = new KeyedLruCache<>();

    /**
     * 存入图片
     * @param bitmap 需存入图片的{@link Bitmap#getWidth()}, {@link Bitmap#getHeight()} 和 {@link Bitmap#getConfig()}是唯一标识
     */
    @Override
    public void put(Bitmap bitmap) {
        // The entry is taken from the pool and owned by the cache from here on; the cache decides
        // when it is offered back.
        CacheEntry entry = entryPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        cache.put(entry, bitmap);
    }

    /**
     * 获取图片
     * @param width 图片宽度
     * @param height 图片高度
     * @param config 图片像素编码
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // The pooled entry only serves as a lookup probe; equality and hash cover width, height
        // and config, so any entry with the same three values finds the stored bitmap.
        CacheEntry entry = entryPool.get(width, height, config);
        return cache.get(entry);
    }

    @Override
    public String getKey(int width, int height, Bitmap.Config config) {
        return formatKey(width, height, config);
    }

    @Override
    public String getBitmapKey(Bitmap bitmap) {
        return bitmapKey(bitmap);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return ImageLoaderThreadUtil.sizeOf(bitmap);
    }

    public static String formatKey(int width, int height, Bitmap.Config config) {
        // For example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
        return "[" + width + "x" + height + "], " + config;
    }

    public static String bitmapKey(Bitmap bitmap) {
        return formatKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * 删除尾部位图
     */
    @Override
    public Bitmap removeLast() {
        return cache.removeLast();
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + cache;
    }

    /**
     * 可被复用的{@link CacheEntry}对象缓存池
     */
    @VisibleForTesting
    public static class EntryPool extends ObjectPool<CacheEntry> {

        /**
         * 生成{@link CacheEntry}对象的方法
         */
        @Override
        public CacheEntry create() {
            return new CacheEntry(this);
        }

        /**
         *从缓存池获取给定的{@link CacheEntry}对象
         */
        public CacheEntry get(int width, int height, Bitmap.Config config) {
            // The acquired object may be a recycled entry holding old values, so init must run
            // before it is used as a key.
            CacheEntry result = acquire();
            result.init(width, height, config);
            return result;
        }
    }

    /**
     * A cache entry that uses the width, height and {@link android.graphics.Bitmap.Config} of a
     * {@link Bitmap} as a key to uniquely identify corresponding {@link Bitmap}s.
     */
    @VisibleForTesting
    public static class CacheEntry implements Poolable {
        public int width;
        public int height;
        public Bitmap.Config config;
        /**
         * Fixed at construction so offer always returns the entry to the pool that created it.
         */
        public final EntryPool pool;

        /**
         * Constructor for a CacheEntry that will return itself to the given pool when
         * {@link #offer()} is called.
         *
         * @param pool The pool to insert this entry into on calls to {@link #offer()}.
         */
        public CacheEntry(EntryPool pool) {
            this.pool = pool;
        }

        /**
         * 对给定的图片宽高和{@link Bitmap.Config}进行赋值
         */
        public void init(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public void offer() {
            pool.offer(this);
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;

            if (o instanceof CacheEntry) {
                CacheEntry other = (CacheEntry) o;
                // Config is compared by reference, which is exact for enum constants; two null
                // configs count as equal.
                result = width == other.width && height == other.height && config == other.config;
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Must stay consistent with equals: only width, height and config take part, and a
            // null config adds 0.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return formatKey(width, height, config);
        }
    }
}
