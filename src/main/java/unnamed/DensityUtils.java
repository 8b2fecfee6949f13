/*
 * Converts dp to pixels, rounding to nearest: density 2.75 and 10 dp give 28.
 */
package unnamed;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(Context context, int value) {
        return (int) (context.getResources().getDisplayMetrics().density * value + 0.5f);
    }
}
