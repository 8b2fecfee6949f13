package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns a drawable into a bitmap resource, so bitmap transformations can run on it.
 */
public final class DrawableToBitmapConverter {

    private DrawableToBitmapConverter() {
    }

    /**
     * A BitmapDrawable gives its own bitmap, which the resource never hands to the pool; any other
     * drawable is drawn at its own size (else width x height) into a pooled bitmap. Null when the
     * drawable has no size to draw at.
     */
    @Nullable
    public static Resource<Bitmap> fromDrawable(@NonNull final BitmapPool pool, @NonNull Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap == null ? null : BitmapResource.obtain(bitmap, new BitmapPool() {
                @Override
                public void clear() {
                }

                @NonNull
                @Override
                public Bitmap get(int w, int h, Bitmap.Config config) {
                    return pool.get(w, h, config);
                }

                @NonNull
                @Override
                public Bitmap getDirty(int w, int h, Bitmap.Config config) {
                    return pool.getDirty(w, h, config);
                }

                @Override
                public void put(Bitmap recycled) {
                    // The drawable still shows this bitmap, so it is never reused.
                }

                @Override
                public void trimMemory(int level) {
                }
            });
        }
        int targetWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int targetHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap bitmap = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, targetWidth, targetHeight);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        return BitmapResource.obtain(bitmap, pool);
    }
}
