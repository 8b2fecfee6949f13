package unnamed;

/**
 * Loads the cities of China (country 156) from the data service into a new bucket and makes it
 * the cache's current bucket. Posted with a delay by CityInfoManager.loadCache, off the start path.
 */
public final class CityLoadTask implements Runnable {
    public final CityInfoCache cache;

    public CityLoadTask(CityInfoCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        CityInfoCache.CityBucket bucket = new CityInfoCache.CityBucket();
        CityInfoCache.loadCities(156, bucket);
        cache.lock.writeLock().lock();
        try {
            cache.currentBucket = bucket;
        } finally {
            cache.lock.writeLock().unlock();
        }
    }
}
