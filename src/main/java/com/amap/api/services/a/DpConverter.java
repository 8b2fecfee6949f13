package com.amap.api.services.a;

import android.content.Context;

/**
 * Screen unit helper.
 */
public final class DpConverter {
    private DpConverter() {
    }

    /** dp converted to pixels for context's display density, rounded. */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
