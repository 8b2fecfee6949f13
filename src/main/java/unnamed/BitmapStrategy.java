package unnamed;

import android.graphics.Bitmap;

/**
 * How a bitmap pool keeps its bitmaps: which stored bitmap answers a request of a size and config,
 * which one goes first when the pool shrinks, and the keys and sizes it logs them by.
 */
public interface BitmapStrategy {
    void put(Bitmap bitmap);

    /** A stored bitmap for the size and config, taken out of the strategy; null when none fits. */
    Bitmap get(int width, int height, Bitmap.Config config);

    String getKey(int width, int height, Bitmap.Config config);

    String getBitmapKey(Bitmap bitmap);

    int getSize(Bitmap bitmap);

    /** Takes out the least recently used bitmap; null when empty. */
    Bitmap removeLast();
}
