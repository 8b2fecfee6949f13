/*
 * Process-wide registry of tagged ExpiringCache instances that answers lookups by CacheKey, clears
 * stale entries by age, and makes concurrent requests for the same missing key wait for one
 * loader. get uses the first enabled cache whose keywords match. On a miss it marks the key as
 * pending in secondaryEntries. update then stores the value, removes the pending mark and wakes a
 * waiter.
 */
package com.amap.api.services.support;

import java.util.HashMap;

public final class ExpiringCacheRegistry {
    public static volatile ExpiringCacheRegistry instance = null;
    /**
     * Keyed by tag; put replaces any cache already under that tag.
     */
    public final HashMap<String, ExpiringCache> entries = new HashMap<>();

    public static final class CacheConfig {
        /**
         * Defaults are ten entries, enabled, and an expiry of 86400 seconds, which is 24 hours.
         */
        public int capacity = 10;
        public boolean enabled = true;
        public long expirySeconds = 86400;
        public double lastRefresh = 0.0;
    }

    public static final class CacheKey {
        public String tag;
        public CacheTypes.GeoFence valueType;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || CacheKey.class != obj.getClass()) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) obj;
            if (this.tag == null) {
                if (cacheKey.tag != null) {
                    return false;
                }
                if (this.valueType != cacheKey.valueType) {
                    return false;
                }
                return true;
            } else if (!this.tag.equals(cacheKey.tag) || this.valueType != cacheKey.valueType) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            int hashCode;
            int i = 0;
            if (this.tag == null) {
                hashCode = 0;
            } else {
                hashCode = this.tag.hashCode();
            }
            // This equals 31*31 + 31*tagHash + typeHash, so with both fields null the hash is 961.
            int i2 = 31 * (hashCode + 31);
            if (this.valueType != null) {
                i = this.valueType.hashCode();
            }
            return i2 + i;
        }
    }

    public static final class CacheResult {
        public final Object value;

        public CacheResult(Object value2) {
            this.value = value2;
        }
    }

    /**
     * Double-checked locking; the volatile field makes other threads see the fully built instance.
     */
    public static ExpiringCacheRegistry getInstance() {
        if (instance == null) {
            synchronized (ExpiringCacheRegistry.class) {
                if (instance == null) {
                    instance = new ExpiringCacheRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Walks every cache and ignores enabled, so this can return true while get returns null.
     */
    public final boolean contains(CacheKey key) {
        if (key == null) {
            return false;
        }
        for (ExpiringCache expiringCache : this.entries.values()) {
            if (expiringCache != null && expiringCache.matchesKeywords(key)) {
                return true;
            }
        }
        return false;
    }

    public final synchronized void put(String tag, ExpiringCache cache) {
        this.entries.put(tag, cache);
    }

    public final CacheResult get(CacheKey key) {
        if (key == null) {
            return null;
        }
        for (ExpiringCache cache : this.entries.values()) {
            if (cache != null) {
                CacheResult result;
                lookup: {
                    if (cache.enabled && cache.matchesKeywords(key)) {
                        long now = System.currentTimeMillis();
                        // Whole seconds since the last clear are compared with expirySeconds. With
                        // 86400 and a clear 86401 seconds ago, the primary map is emptied and the
                        // clock restarts. secondaryEntries is not cleared.
                        if ((now - cache.lastClearTime) / 1000L > cache.expirySeconds) {
                            cache.primaryEntries.clear();
                            cache.lastClearTime = now;
                        }
                        synchronized (cache.primaryLock) {
                            if (cache.containsInMap(cache.primaryEntries, key)) {
                                result = new CacheResult(cache.getFromMap(cache.primaryEntries, key));
                                break lookup;
                            }
                        }
                        synchronized (cache.secondaryLock) {
                            if (cache.containsInMap(cache.secondaryEntries, key)) {
                                // another request for this key is in flight, wait for its result
                                while (!cache.containsInMap(cache.primaryEntries, key) && cache.containsInMap(cache.secondaryEntries, key)) {
                                    try {
                                        // notify in update wakes only one waiter; the others check
                                        // again when their one-second wait ends.
                                        cache.secondaryLock.wait(1000L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                cache.secondaryEntries.put(key, null);
                            }
                        }
                        // After the wait, or right after marking a new key pending, this wraps
                        // whatever primaryEntries holds for the key. The CacheResult is never
                        // null, so later caches are not searched.
                        result = new CacheResult(cache.getFromMap(cache.primaryEntries, key));
                    } else {
                        result = null;
                    }
                }
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public final void update(CacheKey key, Object value) {
        for (ExpiringCache cache : this.entries.values()) {
            if (cache != null && cache.enabled && key != null && cache.matchesKeywords(key)) {
                // The value is stored in every enabled cache whose keywords match, not just the
                // first.
                cache.put(key, value);
                synchronized (cache.secondaryLock) {
                    cache.removeFromMap(cache.secondaryEntries, key);
                    cache.secondaryLock.notify();
                }
            }
        }
    }
}
