package unnamed;

import androidx.annotation.NonNull;

/**
 * A loaded resource (a bitmap, a drawable, bytes...) that the image loader hands around, counts in
 * its caches by size and gives back for reuse with recycle.
 */
public interface Resource<Z> {
    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    /** The resource's size in bytes. */
    int getSize();

    /** Gives the resource back; it must not be used afterwards. */
    void recycle();
}
