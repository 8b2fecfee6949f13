package com.amap.api.services.support;

import android.util.Log;

/**
 * Logger of the animation library.
 */
public final class AnimationLogger {
    public static final String TAG = "LOTTIE";

    public void warning(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }
}
