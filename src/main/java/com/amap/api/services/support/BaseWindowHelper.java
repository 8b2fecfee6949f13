package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import unnamed.SystemBarHelper;

/**
 * System bar helper that also tells the display's bounds, from the display metrics.
 */
public class BaseWindowHelper extends SystemBarHelper {
    /**
     * The whole display; without the status bar height when withoutBars is set.
     */
    @NonNull
    public Rect getDisplayBounds(@NonNull Context context, boolean withoutBars) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager(context);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        Rect bounds = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        if (withoutBars) {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                bounds.top += context.getResources().getDimensionPixelSize(id);
            }
        }
        return bounds;
    }
}
