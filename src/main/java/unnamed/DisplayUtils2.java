/*
 * Pixel helpers that measure text width character by character and convert dp to pixels using the
 * display density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

public class DisplayUtils2 {

    public static int measureTextWidth(Paint paint, String text) {
        int width = 0;
        if (text == null || text.length() <= 0) {
            return width;
        }

        // 获取每个字符的宽度（向上取整）再相加，得到整体宽度
        int length = text.length();
        float[] widths = new float[length];
        paint.getTextWidths(text, widths);
        for (int i = 0; i < length; i++) {
            // Each glyph width is rounded up before summing, so widths 3.2 and 4.1 give 4 + 5 = 9
            // rather than 8.
            width += (int) Math.ceil(widths[i]);
        }
        return width;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int)((float)dp * density + 0.5F);
    }
}
