package com.autonavi.minimap.ajx3.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers of the ajx runtime.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }
}
