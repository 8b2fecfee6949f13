package unnamed;

import androidx.annotation.NonNull;

/**
 * What every load of the image loader runs on: the memory cache of finished resources, the disk
 * cache factory and the executors for source, disk-cache, unlimited and animation work. Built once
 * by ImageLoaderBuilder.build3.
 */
public class Engine {
  public final ResourceCache cache;
  public final DiskCache.Factory diskCacheFactory;
  public final LoadExecutor sourceExecutor;
  public final LoadExecutor diskCacheExecutor;
  public final LoadExecutor sourceUnlimitedExecutor;
  public final LoadExecutor animationExecutor;
  public final boolean isActiveResourceRetentionAllowed;

  public Engine(
      @NonNull ResourceCache cache,
      @NonNull DiskCache.Factory diskCacheFactory,
      @NonNull LoadExecutor sourceExecutor,
      @NonNull LoadExecutor diskCacheExecutor,
      @NonNull LoadExecutor sourceUnlimitedExecutor,
      @NonNull LoadExecutor animationExecutor,
      boolean isActiveResourceRetentionAllowed) {
    this.cache = cache;
    this.diskCacheFactory = diskCacheFactory;
    this.sourceExecutor = sourceExecutor;
    this.diskCacheExecutor = diskCacheExecutor;
    this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
    this.animationExecutor = animationExecutor;
    this.isActiveResourceRetentionAllowed = isActiveResourceRetentionAllowed;
  }
}
