/*
 * Application-scoped context bundling the image-loading components its creator passes in: byte
 * array pool, target factory, options, default request options and listeners, a
 * class-to-transcoder map, the engine, memory category and log level. Besides passing these
 * through getters, it builds ImageView targets via the factory, creates a single RequestManager
 * lazily from the engine, and resolves a transcoder for a class with an identity fallback.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.Map;

/**
 * Wraps the application {@link android.content.Context} and holds the shared components used
 * to load images.
 */
public class ImageLoaderContext extends ContextWrapper {
    /**
     * Returned by getTranscoder when no registry key matches the requested class, either exactly
     * or as a supertype.
     */
    @VisibleForTesting
    public static final Transcoder<?, ?> DEFAULT_TRANSCODER = new IdentityTranscoder<>();

    public final ByteArrayPool registry;
    public final ImageViewTargetFactory targetFactory;
    public final GlobalOptions options;
    public final RequestOptions defaultRequestOptions;

    public final Map<Class<?>, Transcoder<?, ?>> decoderRegistry;
    public final ImageLoader.Engine engine;
    public final List<RequestListener<Object>> requestListeners;
    public final int logLevel;
    public final MemoryCategory memoryCategory;

    /**
     * Written only inside synchronized getRequestManager; null until the first call builds it.
     */
    @Nullable
    @GuardedBy("this")
    public RequestManager requestManager;

    public ImageLoaderContext(
            @NonNull Context context,
            @NonNull ByteArrayPool registry,
            @NonNull GlobalOptions options,
            @NonNull ImageViewTargetFactory imageViewTargetFactory,
            @NonNull ImageLoader.Engine engine,
            @NonNull Map<Class<?>, Transcoder<?, ?>> decoderRegistry,
            @NonNull List<RequestListener<Object>> defaultRequestListeners,
            @NonNull RequestOptions defaultRequestOptions,
            @NonNull MemoryCategory memoryCategory,
            int logLevel) {
        // The base is the application context, not the one passed in, so passing an Activity still
        // yields an application-scoped wrapper.
        super(context.getApplicationContext());
        this.registry = registry;
        this.options = options;
        this.targetFactory = imageViewTargetFactory;
        this.engine = engine;
        this.requestListeners = defaultRequestListeners;
        this.decoderRegistry = decoderRegistry;
        this.defaultRequestOptions = defaultRequestOptions;
        this.memoryCategory = memoryCategory;
        this.logLevel = logLevel;
    }

    @NonNull
    public RequestOptions getDefaultRequestOptions() {
        return defaultRequestOptions;
    }

    public List<RequestListener<Object>> getRequestListeners() {
        return requestListeners;
    }

    @NonNull
    public GlobalOptions getOptions() {
        return options;
    }

    @NonNull
    public ByteArrayPool getRegistry() {
        return registry;
    }

    @NonNull
    public <X> DrawableViewTarget<ImageView, X> buildImageViewTarget(
            @NonNull ImageView imageView, @NonNull Class<X> transcodeClass) {
        return targetFactory.buildTarget(imageView, transcodeClass);
    }

    /**
     * Synchronized on this, so concurrent first callers build the manager only once; prepare runs
     * before the field is set, so no caller gets an unprepared manager. The cast requires the
     * engine's result to be a RequestManager.
     */
    public synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            BaseRequestManager built = engine.build();
            built.prepare();
            requestManager = (RequestManager) built;
        }
        return requestManager;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public <T> Transcoder<?, T> getTranscoder(@NonNull Class<T> transcodeClass) {
        // Exact class match first; otherwise every entry whose key is a supertype of the requested
        // class is checked, and the last match in map iteration order wins because the loop never
        // stops early. For example, with only a Drawable key, asking for BitmapDrawable misses the
        // exact lookup, Drawable.isAssignableFrom(BitmapDrawable) holds, and the Drawable
        // transcoder is returned; with no match at all, DEFAULT_TRANSCODER comes back instead of
        // null.
        Transcoder<?, T> result = (Transcoder<?, T>) decoderRegistry.get(transcodeClass);
        if (result == null) {
            for (Map.Entry<Class<?>, Transcoder<?, ?>> entry : decoderRegistry.entrySet()) {
                if (entry.getKey().isAssignableFrom(transcodeClass)) {
                    result = (Transcoder<?, T>) entry.getValue();
                }
            }
        }
        return result == null ? (Transcoder<?, T>) DEFAULT_TRANSCODER : result;
    }

    public int getLogLevel()  {
        return logLevel;
    }

    public MemoryCategory getMemoryCategory() {
        return memoryCategory;
    }
}
