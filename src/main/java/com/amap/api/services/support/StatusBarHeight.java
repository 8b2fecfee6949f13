package com.amap.api.services.support;

import android.content.Context;

/**
 * Height of the status bar; lastHeight holds the last value read, 0 before.
 */
public final class StatusBarHeight {
    public static int lastHeight;

    public static int get(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            lastHeight = context.getResources().getDimensionPixelSize(id);
        }
        return lastHeight;
    }
}
