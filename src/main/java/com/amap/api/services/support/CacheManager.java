/*
 * Creates one shared instance on first use under a class-wide lock and holds a concurrent map that
 * its callers share.
 */
package com.amap.api.services.support;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheManager
{
  public static CacheManager instance;
  public final ConcurrentHashMap cache = new ConcurrentHashMap();

  public static synchronized CacheManager getInstance()
  {
    if (instance == null) {
      instance = new CacheManager();
    }
    return instance;
  }
}
