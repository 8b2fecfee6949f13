package com.autonavi.utils.device;

import android.content.Context;

/**
 * Dip to pixel conversion.
 */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
