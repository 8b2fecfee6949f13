package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/**
 * Small helpers of the image loader: bitmap sizes, null-safe equality and snapshots of listener
 * collections.
 */
public final class ImageLoaderUtil {

    private ImageLoaderUtil() {
    }

    /**
     * The bytes that the bitmap's pixels take; the allocation size where it is larger than the
     * pixels (a reused bitmap).
     */
    public static int getBitmapByteSize(@NonNull Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap
                    + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        return bitmap.getAllocationByteCount();
    }

    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A copy to iterate, so that the collection may change while the copy is walked (the non-null
     * items, as CollectionUtils takes them).
     */
    @NonNull
    public static <T> List<T> getSnapshot(@NonNull Collection<T> other) {
        return CollectionUtils.getSnapshot(other);
    }
}
