package unnamed;

import android.graphics.BitmapFactory;

/**
 * The power-of-two sample size that decodes an image no smaller than a wanted size.
 */
public final class SampleSizeUtils {

    private SampleSizeUtils() {
    }

    /**
     * The largest power of two that keeps both sides of the decoded image (from the bounds in
     * options) at least the requested width and height; 1 when the image is not larger.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
