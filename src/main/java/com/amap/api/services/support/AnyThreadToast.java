package com.amap.api.services.support;

import android.os.Looper;

/**
 * Shows a short toast, from any thread.
 */
public final class AnyThreadToast {
    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.showToast(text);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(text);
                }
            });
        }
    }
}
