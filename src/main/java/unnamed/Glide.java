package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * The app's image loader: one instance per process, built by ImageLoaderBuilder.build3 on the first get,
 * holding the engine, pools, caches and request-manager lookup that the loads share.
 */
public class Glide {

  /** Makes the options each load starts from. */
  public interface RequestOptionsFactory {
    @NonNull
    RequestOptions build();
  }

  private static volatile Glide glide;

  public final Context context;
  public final Engine engine;
  public final ResourceCache memoryCache;
  public final BitmapPool bitmapPool;
  public final ByteArrayPool arrayPool;
  public final RequestManagerRetriever requestManagerRetriever;
  public final MonitorFactory connectivityMonitorFactory;
  public final int logLevel;
  public final RequestOptionsFactory defaultRequestOptionsFactory;
  public final Map<Class<?>, Transcoder<?, ?>> transcoders;
  public final List<RequestListener<Object>> defaultRequestListeners;
  public final LoaderFeatureFlags registry;

  public Glide(
      @NonNull Context context,
      @NonNull Engine engine,
      @NonNull ResourceCache memoryCache,
      @NonNull BitmapPool bitmapPool,
      @NonNull ByteArrayPool arrayPool,
      @NonNull RequestManagerRetriever requestManagerRetriever,
      @NonNull MonitorFactory connectivityMonitorFactory,
      int logLevel,
      @NonNull RequestOptionsFactory defaultRequestOptionsFactory,
      @NonNull Map<Class<?>, Transcoder<?, ?>> transcoders,
      @NonNull List<RequestListener<Object>> defaultRequestListeners,
      @NonNull LoaderFeatureFlags registry) {
    this.context = context;
    this.engine = engine;
    this.memoryCache = memoryCache;
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
    this.requestManagerRetriever = requestManagerRetriever;
    this.connectivityMonitorFactory = connectivityMonitorFactory;
    this.logLevel = logLevel;
    this.defaultRequestOptionsFactory = defaultRequestOptionsFactory;
    this.transcoders = transcoders;
    this.defaultRequestListeners = defaultRequestListeners;
    this.registry = registry;
  }

  /** The process-wide instance, built from the application context on first use. */
  @NonNull
  public static Glide get(@NonNull Context context) {
    if (glide == null) {
      synchronized (Glide.class) {
        if (glide == null) {
          glide = new ImageLoaderBuilder().build3(context.getApplicationContext());
        }
      }
    }
    return glide;
  }

  @NonNull
  public BitmapPool getBitmapPool() {
    return bitmapPool;
  }
}
