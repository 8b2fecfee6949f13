package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Changes a loaded resource (crop, fit, round ...) for a target of the given size. It is part of
 * the cache key, so equal transformations must be equal and write the same key bytes.
 */
public interface Transformation<T> extends Key {

    /**
     * Returns the given resource when nothing changes, else a new one; the caller recycles the one
     * it no longer uses.
     */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
