package com.amap.api.services.support;

import android.content.Context;

/**
 * dp to pixels.
 */
public final class DpUtils {
    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
