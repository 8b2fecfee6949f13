/*
 * Chooses a camera preview size from the screen size, capped by the device's maximum resolution.
 * The short side is capped first and the long side is derived from it: 4:3 when the short-to-long
 * ratio exceeds 0.7, otherwise 16:9.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

public class PreviewSizeUtil {
    public static Size getPreviewSize(Context context) {
        int maxResolution = DeviceInfo2.getMaxResolution();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Portrait branch. For a 1080x2340 screen the ratio is about 0.46, so with a cap of at
        // least 1080 the result is 1080x1920; 1536x2048 gives a ratio of 0.75 and 1536x2048.
        if (width < height) {
            float ratio = width / (float) height;
            width = Math.min(width, maxResolution);
            if (ratio > 0.7f) {
                return new Size(width, (int) (width / 3f * 4f)); // 屏幕接近4:3预览
            } else {
                return new Size(width, (int) (width / 9f * 16f)); // 屏幕接近16:9预览
            }
        } else {
            // Landscape or square branch, mirroring the portrait case with height as the short
            // side. A 2340x1080 screen gives 1920x1080.
            float ratio = height / (float) width;
            height = Math.min(height, maxResolution);
            if (ratio > 0.7f) {
                return new Size((int) (height / 3f * 4f), height); // 屏幕接近4:3预览
            } else {
                return new Size((int) (height / 9f * 16.), height); // 屏幕接近16:9预览
            }
        }
    }
}
