package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * Scales bitmaps for the fit transformations, drawing into bitmaps from the pool and keeping the
 * aspect ratio.
 */
public final class TransformationUtils {

    private static final Paint PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    private TransformationUtils() {
    }

    /**
     * Scales up or down until the bitmap just fits in outWidth x outHeight; a bitmap that already
     * does is returned as it is.
     */
    public static Bitmap fitCenter(@NonNull BitmapPool pool, @NonNull Bitmap inBitmap, int outWidth, int outHeight) {
        if (inBitmap.getWidth() == outWidth && inBitmap.getHeight() == outHeight) {
            return inBitmap;
        }
        float scale = Math.min((float) outWidth / inBitmap.getWidth(), (float) outHeight / inBitmap.getHeight());
        int targetWidth = Math.round(scale * inBitmap.getWidth());
        int targetHeight = Math.round(scale * inBitmap.getHeight());
        if (inBitmap.getWidth() == targetWidth && inBitmap.getHeight() == targetHeight) {
            return inBitmap;
        }
        Bitmap.Config config = inBitmap.getConfig() != null ? inBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(targetWidth, targetHeight, config);
        result.setHasAlpha(inBitmap.hasAlpha());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(inBitmap, matrix, PAINT);
        canvas.setBitmap(null);
        return result;
    }

    /**
     * Only scales down: a bitmap that fits in outWidth x outHeight is returned as it is, a larger
     * one is fitted.
     */
    public static Bitmap centerInside(@NonNull BitmapPool pool, @NonNull Bitmap inBitmap, int outWidth, int outHeight) {
        if (inBitmap.getWidth() <= outWidth && inBitmap.getHeight() <= outHeight) {
            return inBitmap;
        }
        return fitCenter(pool, inBitmap, outWidth, outHeight);
    }
}
