package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * An {@link BitmapPool} implementation that simply returns new {@link Bitmap}s each time, recycles
 * bitmaps passed to {@link #recycle(Bitmap)} and does nothing on calls to {@link #clearMemory()}.
 */
public class BitmapPool2 implements BitmapPool {

    @Override
    public void clearMemory() {
        // Do nothing.
    }

    @Override
    public void trimMemory(int level) {
        // Do nothing.
    }

    @Override
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    @NonNull
    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return createBitmap(width, height, config);
    }
}
