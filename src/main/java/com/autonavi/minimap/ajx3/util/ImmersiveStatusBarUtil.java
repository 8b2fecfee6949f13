package com.autonavi.minimap.ajx3.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * Draws pages under a transparent status bar, and sets the bar's icons light or dark.
 */
public final class ImmersiveStatusBarUtil {
    private static boolean sSupport = true;

    private ImmersiveStatusBarUtil() {
    }

    /** Whether pages draw under the status bar; apps may turn it off. */
    public static boolean isDeviceSupportImmersive() {
        return sSupport;
    }

    public static void updateSupportFlag(boolean support) {
        sSupport = support;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Dark page content under the bar: light icons. */
    public static void setStatusBarDarkMode(Activity activity, int color) {
        setStatusBar(activity, color, false);
    }

    /** Light page content under the bar: dark icons. */
    public static void setStatusBarLightMode(Activity activity, int color) {
        setStatusBar(activity, color, true);
    }

    /** Light content under a dialog's own bar: dark icons. */
    public static void setStatusBarLightMode(Dialog dialog, int color) {
        if (dialog != null && sSupport) {
            setStatusBar(dialog.getWindow(), color, true);
        }
    }

    /** Applies the immersive bar again when the activity gets focus, as the system may reset it. */
    public static void onActivityFocused(Activity activity) {
        if (activity == null || !sSupport) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private static void setStatusBar(Activity activity, int color, boolean lightBar) {
        if (activity == null || !sSupport) {
            return;
        }
        setStatusBar(activity.getWindow(), color, lightBar);
    }

    private static void setStatusBar(Window window, int color, boolean lightBar) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.setSystemBarsAppearance(lightBar ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }
}
