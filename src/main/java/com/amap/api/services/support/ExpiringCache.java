/*
 * Keeps a size-capped, time-expiring map from cache keys to values, plus a keyword list that
 * decides which keys the cache matches. put() evicts the earliest inserted key when the map is
 * full. It also wipes the whole map once the expiry period has passed since the last clear, and
 * setKeywords restarts that period. put works on the primary map only while holding primaryLock.
 */
package com.amap.api.services.support;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class ExpiringCache {
    public boolean enabled = true;
    /**
     * Compared with whole seconds elapsed since lastClearTime.
     */
    public long expirySeconds = 86400; // 1 day in seconds
    public int maxSize = 10;
    /**
     * Millisecond time of the last full clear, set by setKeywords and by put when it expires the
     * map.
     */
    public long lastClearTime = 0;
    /**
     * Insertion-ordered, so the first key is the oldest inserted; putting an existing key again
     * keeps its place.
     */
    public final LinkedHashMap<ExpiringCacheRegistry.CacheKey, Object> primaryEntries = new LinkedHashMap<>();
    public final Object primaryLock = new Object();
    public final LinkedHashMap<ExpiringCacheRegistry.CacheKey, Object> secondaryEntries = new LinkedHashMap<>();
    public final Object secondaryLock = new Object();
    public final ArrayList<String> keywords = new ArrayList<>();

    public ExpiringCache(String... keywords) {
        setKeywords(keywords);
    }

    /**
     * Restarts the expiry clock and empties the primary map; secondaryEntries is not touched. Null
     * keywords are skipped.
     */
    public final void setKeywords(String... keywords2) {
        this.lastClearTime = System.currentTimeMillis();
        this.primaryEntries.clear();
        this.keywords.clear();
        for (String keyword : keywords2) {
            if (keyword != null) {
                this.keywords.add(keyword);
            }
        }
    }


    /**
     * These map helpers return null or false for a null map or key instead of throwing.
     */
    public Object getFromMap(LinkedHashMap<ExpiringCacheRegistry.CacheKey, Object> map, ExpiringCacheRegistry.CacheKey cacheKey) {
        if (map == null || cacheKey == null) {
            return null;
        }
        return map.get(cacheKey);
    }

    public Object removeFromMap(LinkedHashMap<ExpiringCacheRegistry.CacheKey, Object> map, ExpiringCacheRegistry.CacheKey cacheKey) {
        if (map == null || cacheKey == null) {
            return null;
        }
        return map.remove(cacheKey);
    }

    public boolean containsInMap(LinkedHashMap<ExpiringCacheRegistry.CacheKey, Object> map, ExpiringCacheRegistry.CacheKey cacheKey) {
        if (map == null || cacheKey == null) {
            return false;
        }
        return map.containsKey(cacheKey);
    }

    
    public final void put(ExpiringCacheRegistry.CacheKey cacheKey, Object obj) {
        synchronized (this.primaryLock) {
            int size = this.primaryEntries.size();
            // Example: with maxSize 10 and 10 entries, the first key is removed, then the new put
            // brings the size back to 10. With maxSize 0 or less, a non-empty map loses one entry
            // per put, so one entry remains afterwards.
            if (size > 0 && size >= this.maxSize) {
                Set<ExpiringCacheRegistry.CacheKey> keySet = this.primaryEntries.keySet();
                ExpiringCacheRegistry.CacheKey oldestKey = null;
                // Takes the first non-null key in insertion order. If every key is null, oldestKey
                // stays null and removeFromMap does nothing.
                for (ExpiringCacheRegistry.CacheKey next : keySet) {
                    if (next != null) {
                        oldestKey = next;
                        break;
                    }
                }
                this.removeFromMap(this.primaryEntries, oldestKey);
            }
            long now = System.currentTimeMillis();
            // Integer division truncates. With expirySeconds 86400, an elapsed 86400999 ms gives
            // 86400, which is not greater, so nothing clears until 86401 whole seconds have
            // passed.
            if ((now - this.lastClearTime) / 1000 > this.expirySeconds) {
                this.primaryEntries.clear();
                this.lastClearTime = now;
            }
            this.primaryEntries.put(cacheKey, obj);
        }
    }

    /**
     * The new limits take effect from the next put; existing entries are not trimmed now.
     */
    public void applyConfig(ExpiringCacheRegistry.CacheConfig cacheConfig) {
        this.enabled = cacheConfig.enabled;
        this.expirySeconds = cacheConfig.expirySeconds;
        this.maxSize = cacheConfig.capacity;
    }

    /**
     * Uses substring matching, so a tag "poi_search" matches the keyword "search". A null key or
     * tag never matches.
     */
    public final boolean matchesKeywords(ExpiringCacheRegistry.CacheKey cacheKey) {
        if (cacheKey == null || cacheKey.tag == null) {
            return false;
        }

        for (String keyword : this.keywords) {
            if (keyword == null) continue;
            if (cacheKey.tag.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
