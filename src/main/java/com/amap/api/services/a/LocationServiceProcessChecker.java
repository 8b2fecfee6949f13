package com.amap.api.services.a;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

/**
 * Which process runs the location service: the app's main process (named as the package).
 */
public final class LocationServiceProcessChecker {
    public static boolean isLocationServiceProcess(Context context) {
        return TextUtils.equals(Application.getProcessName(), context.getPackageName());
    }
}
