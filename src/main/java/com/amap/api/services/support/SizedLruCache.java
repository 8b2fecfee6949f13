/*
 * LruCache that weighs each entry by its stored size field, so maxSize limits the sum of these
 * sizes, not the number of entries.
 */
package com.amap.api.services.support;

import android.util.LruCache;

public final class SizedLruCache extends LruCache<String, BitmapMemoryCache.CacheEntry>
{
  public SizedLruCache(int paramInt)
  {
    super(paramInt);
  }

  @Override
  public final int sizeOf(String paramString, BitmapMemoryCache.CacheEntry paramCacheEntry) {
    return paramCacheEntry.size;
  }
}
