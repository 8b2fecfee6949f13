package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The memory cache of decoded resources, keyed by {@link Key}; a resource that leaves it is handed
 * to the removed listener so it can be recycled.
 */
public interface ResourceCache {

    @Nullable
    Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource);

    @Nullable
    Resource<?> remove(@NonNull Key key);

    long getMaxSize();

    void evictAll();

    void trimMemory(int level);

    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> removed);
    }
}
