/*
 * Reports whether the fine-location app op allows this package, and treats releases before API 19
 * as granted.
 */
package com.amap.api.services.support;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

@Deprecated
public final class LocationPermissionChecker {
    @SuppressLint({"InlinedApi"})
    @TargetApi(19)
    public static boolean hasLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        boolean result = true;
        try {
            int op = ((AppOpsManager) context.getApplicationContext().getSystemService("appops")).checkOpNoThrow("android:fine_location", Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED (0) and MODE_FOREGROUND (4) count as granted, so ignored or
            // errored modes yield false. An exception leaves result true.
            if (!(op == 0 || op == 4)) {
                result = false;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }
}
