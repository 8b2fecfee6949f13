/*
 * Reports whether the app holds a permission. Below Android M it returns true. From M on, it asks
 * the context held by AmapContext and returns false when the permission is not granted or the
 * check throws.
 */
package com.amap.location.signal.impl.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;

public class PermissionChecker2 {
    public static boolean hasPermission(String permission) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (((Context) AmapContext.getContext()).checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
                return granted;
            } catch (Exception e) {
                ALLog.w("permission", e);
                return false;
            }
        }
        return true;
    }
}
