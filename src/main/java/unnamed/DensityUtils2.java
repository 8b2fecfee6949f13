/*
 * Converts dp values to whole pixels using the display density, rounding with an offset that
 * dipToPx fixes at 0.5.
 */
package unnamed;

import android.content.Context;

/**
 * 尺寸转换类
 */
public class DensityUtils2 {
    /**
     * android 标准的dp px转换
     */
    public static int dipToPx(Context context, final float dpValue) {
        return dipToPxWithOffset(context, dpValue, 0.5f);
    }

    public static int dipToPxWithOffset(Context context, final float dpValue, final float offset) {
        float density = 1;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            e.printStackTrace();
            // If the density cannot be read, the dp value is truncated and returned as if density
            // were 1, with no offset.
            return (int) dpValue;
        }
        // Example: density 2.0 and 10.3 dp give 20.6, plus 0.5 truncates to 21; 0.3 dp gives 0.6,
        // which is raised to 1.
        float pixelDouble = density * dpValue;
        // 最少返回 1px, 但是如果是 dp 为 0,就返回 0
        return dpValue > 0 && pixelDouble < 1 ? 1 : (int) (pixelDouble + offset);
    }
}
