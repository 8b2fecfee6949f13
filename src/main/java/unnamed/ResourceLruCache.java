/*
 * Holds resources in a size-bounded LRU cache, weighting each by its own reported size, and
 * notifies one optional listener whenever a non-null entry is evicted or removed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * LRU-bounded {@link ResourceCache} of resources keyed by {@link Key}.
 */
public class ResourceLruCache extends LruCache2<Key, Resource<?>> implements ResourceCache {

  @Nullable
  public ResourceRemovedListener listener;

  public ResourceLruCache(long size) {
    super(size);
  }

  @Override
  public void entryRemoved(@NonNull Key key,
                           @Nullable Resource<?> oldValue) {
    if (listener != null && oldValue != null) {
      listener.onResourceRemoved(oldValue);
    }
  }

  @SuppressLint("InlinedApi")
  @Override
  public void trimMemory(int level) {
    // Background level and above clears everything; UI hidden and higher, or running critical,
    // halves the cache, for example 100 down to 50; milder running levels leave it unchanged.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      evictAll();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      trimToSize(getMaxSize() / 2);
    }
  }

  @Override
  public void setResourceRemovedListener(
      @NonNull ResourceRemovedListener listener) {
    this.listener = listener;
  }

  @Override
  public int sizeOf(@Nullable Resource<?> object) {
    // Null entries fall back to the base class's sizing, because there is no resource to ask.
    return object == null ? super.sizeOf(null) : object.getSize();
  }
}
