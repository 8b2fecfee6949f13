/*
 * Process-wide LRU cache of CacheEntry objects keyed by string, shared through the static
 * instance, with null keys ignored on both read and write.
 */
package com.amap.api.services.support;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class MemoryCache {

    public static final MemoryCache instance = new MemoryCache();
    // With the default size of one per entry, it holds at most 20 entries and evicts the least
    // recently used on overflow.
    public final LruCache<String, CacheEntry> cache = new LruCache<>(20);

    @VisibleForTesting
    public MemoryCache() {
    }

    public static MemoryCache getInstance() {
        return instance;
    }

    @Nullable
    public final CacheEntry getEntry(@Nullable String str) {
        // androidx LruCache rejects null keys, so null is answered here as a miss.
        if (str == null) {
            return null;
        }
        return this.cache.get(str);
    }

    public final void putEntry(CacheEntry cacheEntry, @Nullable String str) {
        // A null key skips the write instead of reaching LruCache, which would throw.
        if (str == null) {
            return;
        }
        this.cache.put(str, cacheEntry);
    }
}
