package unnamed;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the scan views.
 */
public class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
