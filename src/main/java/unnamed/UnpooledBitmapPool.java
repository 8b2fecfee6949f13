package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * An {@link BitmapPool} implementation that simply returns new {@link Bitmap}s each time, recycles
 * bitmaps passed to {@link #put(Bitmap)} and does nothing on calls to {@link #clear()}.
 */
public class UnpooledBitmapPool implements BitmapPool {

    @Override
    public void clear() {
        // Do nothing.
    }

    @Override
    public void trimMemory(int level) {
        // Do nothing.
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @NonNull
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return createBitmap(width, height, config);
    }
}
