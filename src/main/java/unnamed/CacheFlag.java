/*
 * Bit flags for cache behaviour, combined with OR into one int; each static check tests one bit.
 * For example, 9 means NO_CACHE plus SYNC_DISK_STORE, so caching is disallowed and a disk sync is
 * requested.
 */
package unnamed;

public enum CacheFlag {
  NO_CACHE(1),
  NO_STORE(2),
  OFFLINE(4),
  SYNC_DISK_STORE(8);

  public final int flagValue;

  private CacheFlag(int value) {
    flagValue = value;
  }

  public static boolean shouldSyncDiskStore(int value) {
    return (value & SYNC_DISK_STORE.flagValue) != 0;
  }

  public static boolean isCacheAllowed(int value) {
    return (value & NO_CACHE.flagValue) == 0;
  }

  public static boolean isStoreAllowed(int value) {
    return (value & NO_STORE.flagValue) == 0;
  }

  public static boolean isOffline(int value) {
    return (value & OFFLINE.flagValue) != 0;
  }

  /**
   * Builds a new array on each call.
   */
  public static CacheFlag[] allFlags() {
    return new CacheFlag[]{NO_CACHE, NO_STORE, OFFLINE, SYNC_DISK_STORE};
  }
}
