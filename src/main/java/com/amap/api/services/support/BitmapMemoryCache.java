/*
 * An in-memory store of entries that carry a bitmap, kept in a SizedLruCache whose limit is
 * counted in bytes. set wraps each entry with its bitmap's byte count so the LRU can weigh it, and
 * get unwraps it again. Keys can be dropped exactly, or, through clearKeyUri, as every key made of
 * a uri, a newline and a suffix.
 */
package com.amap.api.services.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

public class BitmapMemoryCache extends AbstractCacheStore<com.amap.api.services.support.CacheEntry>
{
  public final SizedLruCache cache;

  public BitmapMemoryCache(int paramInt)
  {
    this.cache = new SizedLruCache(paramInt);
  }

  @Override
  public final int maxSize()
  {
    return this.cache.maxSize();
  }

  @Override
  @Nullable
  public final com.amap.api.services.support.CacheEntry get(@NonNull String paramString)
  {
    // The cache holds the nested wrapper, not the entry itself; a miss gives null.
    CacheEntry localCacheEntry = (CacheEntry)this.cache.get(paramString);

    return localCacheEntry == null ? null : localCacheEntry.value;
  }

  @Override
  public void set(@NonNull String paramString, @NonNull com.amap.api.services.support.CacheEntry paramImageRequest2)
  {
    if (paramString == null) {
      return;
    }
    if (paramImageRequest2 == null) {
      return;
    }
    // An entry without a bitmap is ignored, and any older entry under the same key stays.
    if (paramImageRequest2.bitmap == null)
    {
      return;
    }
    // a bitmap larger than the whole cache is never stored
    if (paramImageRequest2.bitmap.getByteCount() > this.cache.maxSize()) {
      // The old value under this key goes too, so a later get returns null rather than the
      // previous bitmap.
      this.cache.remove(paramString);
      return;
    }

    // Example: a 100x100 ARGB_8888 bitmap weighs 40000 bytes; LruCache then evicts least recently
    // used entries until the total fits maxSize.
    this.cache.put(paramString, new CacheEntry(paramImageRequest2, paramImageRequest2.bitmap.getByteCount()));
  }

  @Override
  public final int size()
  {
    return this.cache.size();
  }

  @Override
  public final void resize(int paramInt)
  {
    // A zero or negative size is ignored and the current limit stays.
    if (paramInt <= 0) {
      return;
    }

    this.cache.resize(paramInt);
  }

  @Override
  public final void clear()
  {
    this.cache.evictAll();
  }

  // removes every key that starts with the uri followed by a newline
  @Override
  public final void clearKeyUri(String paramString)
  {
    // The loop walks a snapshot copy, so removing keys from the live cache during it is allowed.
    Iterator localIterator = this.cache.snapshot().keySet().iterator();
    while (true) {
      if (!localIterator.hasNext())
      {
        return;
      }
      String str = (String)localIterator.next();

      // With uri abc, the key abc plus a newline plus 100 is removed, while the bare key abc and
      // the key abcd plus a newline plus 100 are kept, because the character right after the uri
      // must be the newline.
      if ((!str.startsWith(paramString)) || (str.length() <= paramString.length()) || (str.charAt(paramString.length()) != '\n'))
      {
        continue;
      }
      this.cache.remove(str);
    }
  }

  @Override
  public final void clearKey(String paramString)
  {
    // A missing key changes nothing; the scan runs over a snapshot like clearKeyUri.
    Iterator localIterator = this.cache.snapshot().keySet().iterator();
    while (true) {
      if (!localIterator.hasNext())
      {
        return;
      }
      String str = (String)localIterator.next();

      if (!str.equals(paramString))
        continue;
      this.cache.remove(str);
    }
  }

  /**
   * Pairs a cached entry with the byte size that SizedLruCache reads in sizeOf.
   */
  public static final class CacheEntry
  {
    public final com.amap.api.services.support.CacheEntry value;
    public final int size;

    public CacheEntry(com.amap.api.services.support.CacheEntry paramImageRequest2, int paramInt)
    {
      this.value = paramImageRequest2;
      this.size = paramInt;
    }
  }
}
