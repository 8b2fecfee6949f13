/*
 * Two bit flags, with static tests that treat a clear bit in an int mask as permission.
 */
package unnamed;

/**
 * 缓存控制器
 */
public enum CacheControl {
    /**
     * 置位时不可缓存
     */
    NO_CACHE(1),
    /**
     * 置位时不可存储
     */
    NO_STORE(1 << 1);
    public final int code;

    private CacheControl(int code) {
        this.code = code;
    }

    /**
     * A mask of 1 blocks only caching, so this returns true.
     */
    public static boolean canStore(int cacheControl) {
        return (cacheControl & NO_STORE.code) == 0;
    }

    public static boolean canCache(int cacheControl) {
        return (cacheControl & NO_CACHE.code) == 0;
    }

    public static CacheControl[] allValues() {
        return new CacheControl[] {NO_CACHE, NO_STORE};
    }
}
