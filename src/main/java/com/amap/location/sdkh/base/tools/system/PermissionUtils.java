/*
 * Answers runtime permission questions for location, phone state and external storage by combining
 * checks of single permission names through checkPermission.
 */
package com.amap.location.sdkh.base.tools.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.amap.location.sdkh.base.tools.log.LogUtils;

public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        try {
            // Below API 23 permissions are granted at install time, so every check passes. Any
            // exception from the check counts as not granted.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            LogUtils.w("permission", e);
        }
        return false;
    }

    public static boolean hasFineLocationPermission(Context context) {
        // True when either fine or coarse location is granted, the same as hasLocationPermission.
        return checkPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                || checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public static boolean hasLocationPermission(Context context) {
        return checkPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                || checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public static boolean hasReadPhoneStatePermission(Context context){
        return checkPermission(context, "android.permission.READ_PHONE_STATE");
    }

    public static boolean hasStoragePermission(Context context){
        return checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 定位时,只开启了粗权限并且没开启精权限
     */
    public static boolean isLocationCoarse(Context context) {
        // True only when coarse is granted and fine is not. Below API 23 both checks pass, so this
        // is false there.
        return !checkPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                && checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }
}
