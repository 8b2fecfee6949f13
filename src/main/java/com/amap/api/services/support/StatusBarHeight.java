package com.amap.api.services.support;

import android.content.Context;

/**
 * Height of the status bar; a holds the last value read, 0 before.
 */
public final class StatusBarHeight {
    public static int a;

    public static int a(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            a = context.getResources().getDimensionPixelSize(id);
        }
        return a;
    }
}
