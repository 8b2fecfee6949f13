package unnamed;

import android.graphics.Bitmap;
import android.os.Looper;

/**
 * Thread checks and bitmap sizes for the image loader.
 */
public final class ImageLoaderThreadUtil {
    private ImageLoaderThreadUtil() {
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnBackgroundThread() {
        return !isOnMainThread();
    }

    /** The bytes the bitmap's pixels take. */
    public static int sizeOf(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
