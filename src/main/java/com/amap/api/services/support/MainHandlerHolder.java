/*
 * Shared Handler bound to the main looper, created at class initialisation.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
