/*
 * Gathers Glide loader options in public fields, plus a setter for the request-manager factory.
 * build3 resolves any missing parts in dependency order: executors and the memory size calculator
 * first, then the pools and memory cache sized from it, then the engine built from those. Finally
 * it fixes the listener list, builds the registry and retriever, and hands everything to a new
 * Glide. Defaults are written back into the fields, so a second build3 call reuses the same
 * executors, pools and engine.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Collects options for Glide. build3 fills every unset field with a default.
 */
public final class ImageLoaderBuilder {

  public final LoaderFeatureFlags.Builder registryBuilder = new LoaderFeatureFlags.Builder();
  /**
   * Passed to Glide as this same map.
   */
  public final Map<Class<?>, Transcoder<?, ?>> transcoders = new ArrayMap<>();
  public LoadExecutor sourceExecutor;
  public LoadExecutor diskCacheExecutor;
  public LoadExecutor animationExecutor;
  public DiskCache.Factory diskCacheFactory;
  public MemorySizeCalculator memorySizeCalculator;
  public MonitorFactory connectivityMonitorFactory;
  public ResourceCache memoryCache;
  public ByteArrayPool arrayPool;
  public BitmapPool bitmapPool;
  public int logLevel = Log.INFO;
  /**
   * Returns a fresh RequestOptions on every call.
   */
  public Glide.RequestOptionsFactory defaultRequestOptionsFactory = new Glide.RequestOptionsFactory() {
    @NonNull
    @Override
    public RequestOptions build() {
      return new RequestOptions();
    }
  };
  /**
   * Defaults to false and only affects an engine built here.
   */
  public boolean isActiveResourceEnabled;
  @Nullable
  public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;
  public Engine engine;
  @Nullable
  public List<RequestListener<Object>> defaultRequestListeners;
  public static final class ArrayPoolHolder {

  }
  public static final class RegistryHolder {

  }
  public static final class ThreadPoolHolder {

  }

  public void setRequestManagerFactory(@Nullable RequestManagerRetriever.RequestManagerFactory factory) {
    this.requestManagerFactory = factory;
  }

  @NonNull
  public Glide build3(@NonNull Context context) {
    if (diskCacheExecutor == null) {
      diskCacheExecutor = LoadExecutor.newDiskCacheExecutor();
    }
    if (sourceExecutor == null) {
      sourceExecutor = LoadExecutor.newSourceExecutor();
    }
    if (animationExecutor == null) {
      animationExecutor = LoadExecutor.newAnimationExecutor();
    }
    // Must be resolved before the pools and the memory cache, whose sizes are read from it.
    if (memorySizeCalculator == null) {
      memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
    }
    if (connectivityMonitorFactory == null) {
      connectivityMonitorFactory = new ConnectivityMonitorFactory();
    }
    if (bitmapPool == null) {
      int size = memorySizeCalculator.getBitmapPoolSize();
      // A size of zero or less falls back to UnpooledBitmapPool instead of a sized pool.
      if (size > 0) {
        bitmapPool = new SizedBitmapPool(size);
      } else {
        bitmapPool = new UnpooledBitmapPool();
      }
    }
    if (arrayPool == null) {
      arrayPool = new SizedByteArrayPool(
          memorySizeCalculator.getArrayPoolSize());
    }
    if (memoryCache == null) {
      memoryCache =
          new ResourceLruCache(memorySizeCalculator.getMemoryCacheSize());
    }
    if (diskCacheFactory == null) {
      diskCacheFactory = new InternalCacheDiskCache(context);
    }
    // Built from memoryCache, diskCacheFactory and the executors above, so those defaults must
    // exist first. A supplied engine ignores them.
    if (engine == null) {
      engine =
          new Engine(
              memoryCache,
              diskCacheFactory,
              sourceExecutor,
              diskCacheExecutor,
              LoadExecutor.newUnlimitedSourceExecutor(),
              animationExecutor,
              isActiveResourceEnabled);
    }

    // A null list becomes the empty list. A supplied list is wrapped in an unmodifiable view, so
    // later changes to the caller's list still show through.
    if (defaultRequestListeners == null) {
      defaultRequestListeners = Collections.emptyList();
    } else {
      defaultRequestListeners = Collections.unmodifiableList(defaultRequestListeners);
    }
    // One registry instance is shared by the retriever and Glide.
    LoaderFeatureFlags registry = registryBuilder.build();
    RequestManagerRetriever requestManagerRetriever =
        new RequestManagerRetriever(
                requestManagerFactory, registry);
    return new Glide(
        context,
        engine,
        memoryCache,
        bitmapPool,
        arrayPool,
        requestManagerRetriever,
        connectivityMonitorFactory,
        logLevel,
        defaultRequestOptionsFactory,
        transcoders,
        defaultRequestListeners,
        registry);
  }
}
