package com.autonavi.minimap.ajx3.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

/**
 * Toasts of the ajx runtime, shown on the main thread.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows the text; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showToast(String text, int duration) {
        if (AMapPageUtil.getAppContext() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(AMapPageUtil.getAppContext(), text, duration).show());
    }
}
