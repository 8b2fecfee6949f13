/*
 * Styles a window's status bar and reports the status bar height. applyStatusBarStyle runs a fixed
 * sequence through the styler and helper that ScreenSizeUtil provides, skipping any that are null:
 * fill the cutout, make the window immersive, set the bar color, then set the light flag.
 * getStatusBarHeight returns 0 for fullscreen activities and for contexts that are none of
 * activity, themed wrapper or application. Otherwise it reads the platform status_bar_height
 * dimension.
 */
package com.amap.api.services.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Window;

import com.autonavi.bundle.pageframework.ui.StatusBarStyle;
import com.autonavi.minimap.HostKeep;

import unnamed.ScreenSizeUtil;
import unnamed.SystemBarHelper;
import unnamed.SystemBarStyler;

@HostKeep
public final class StatusBarUtils {
    /**
     * Black at alpha 51 of 255, which is 20% opacity.
     */
    public static final int SCRIM_COLOR = Color.argb(51, 0, 0, 0);

    public static void applyStatusBarStyle(Window window, StatusBarStyle statusBarStyle) {
        // Below API 23 the bar gets the scrim color; from API 23 on it gets 0, which is fully
        // transparent.
        int i = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? SCRIM_COLOR : 0;
        SystemBarStyler systemBarStyler = ScreenSizeUtil.getSystemBarStyler();
        if (systemBarStyler != null) {
            systemBarStyler.setWindowFillCutout(window);
        }
        SystemBarHelper systemBarHelper = ScreenSizeUtil.getSystemBarHelper();
        if (systemBarHelper != null) {
            systemBarHelper.setWindowImmersive(window);
        }
        SystemBarStyler systemBarStyler2 = ScreenSizeUtil.getSystemBarStyler();
        if (systemBarStyler2 != null) {
            systemBarStyler2.setStatusBarColor(window, i);
        }
        // True only for StatusBarStyle.DARK; every other style passes false.
        boolean z = statusBarStyle == StatusBarStyle.DARK;
        SystemBarHelper systemBarHelper2 = ScreenSizeUtil.getSystemBarHelper();
        if (systemBarHelper2 != null) {
            systemBarHelper2.setStatusBarLight(window, z);
        }
    }

    public static int getStatusBarHeight(Context context) {
        boolean z;
        if (!(context instanceof Activity)) {
            // Contexts that are neither themed wrappers nor the application report no status bar
            z = !((context instanceof ContextThemeWrapper) || (context instanceof Application));
        } else {
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. An activity with that flag
            // reports height 0.
            if ((((Activity) context).getWindow().getAttributes().flags & 1024) == 1024) {
                z = true;
            } else {
                z = false;
            }
        }
        if (z) {
            return 0;
        }
        int dimensionPixelSize = 0;
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives identifier 0, which leaves the height at 0.
        if (identifier > 0) {
            dimensionPixelSize = context.getResources().getDimensionPixelSize(identifier);
        }
        return dimensionPixelSize;
    }
}
