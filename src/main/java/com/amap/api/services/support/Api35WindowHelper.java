/*
 * Supplies window measurements and system-bar colors for API 35 and above, on top of a base
 * helper. Display bounds come from the window manager's current window metrics and can be shrunk
 * by system-bar and display-cutout insets. The color getters and setters pass straight to the base
 * class. Cutout filling is handed to a shared cutout utility.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.WindowInsetsCompat;

@RequiresApi(35)
public final class Api35WindowHelper extends BaseWindowHelper {
    @Override
    @NonNull
    public final Rect getDisplayBounds(@NonNull Context context, boolean z) {
        WindowMetrics currentWindowMetrics;
        WindowInsets windowInsets;
        Insets insets;
        // With no window manager, an empty Rect (all zeros) is returned rather than null.
        WindowManager windowManager = getWindowManager(context);
        if (windowManager == null) {
            return new Rect();
        }
        currentWindowMetrics = windowManager.getCurrentWindowMetrics();
        Rect bounds = currentWindowMetrics.getBounds();
        // Empty metrics bounds fall back to the base-class computation with the same flag.
        if (bounds.isEmpty()) {
            return super.getDisplayBounds(context, z);
        }
        // The flag chooses between raw window bounds (false) and bounds inside the system bars and
        // cutout (true).
        if (!z) {
            return bounds;
        }
        windowInsets = currentWindowMetrics.getWindowInsets();
        // System-bar and cutout insets are merged into one Insets value. For example, a 100px top
        // bar and a 50px bottom bar turn bounds 0,0,1080,2400 into 0,100,1080,2350.
        insets = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        bounds.inset(insets);
        return bounds;
    }

    @Override
    public final int getStatusBarColor(@Nullable Window window) {
        return super.getStatusBarColor(window);
    }

    @Override
    public final void setStatusBarColor(@Nullable Window window, int i) {
        super.setStatusBarColor(window, i);
    }

    @Override
    public final int getNavigationBarColor(@Nullable Window window) {
        return super.getNavigationBarColor(window);
    }

    @Override
    public final void setNavigationBarColor(@Nullable Window window, int i) {
        super.setNavigationBarColor(window, i);
    }

    @Override
    public final void setWindowFillCutout(@Nullable Window window) {
        WindowCutoutUtils.fillCutout(window);
    }
}
