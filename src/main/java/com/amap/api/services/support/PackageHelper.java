/*
 * Wraps PackageManager queries behind one permission check. Each instance method first calls
 * isPermissionGranted and, when it returns false, returns null (or 0 for a uid) without querying,
 * so on denial callers get null rather than a NameNotFoundException. isPermissionGranted asks a
 * PermissionTypeChecker about the get_installed_apps type and treats every outcome other than
 * GRANTED as denial.
 */
package com.amap.api.services.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.util.List;

public final class PackageHelper {

    /**
     * Each call returns a new instance; the class keeps no fields, so instances are
     * interchangeable.
     */
    public static PackageHelper newInstance() {
        return new PackageHelper();
    }

    public final ActivityInfo getActivityInfo(Context context, ComponentName componentName, int i) throws PackageManager.NameNotFoundException {
        if (!isPermissionGranted(context)) return null;
        return context.getPackageManager().getActivityInfo(componentName, i);
    }

    public final ApplicationInfo getApplicationInfo(Context context, String s, int i) throws PackageManager.NameNotFoundException {
        if (!isPermissionGranted(context)) return null;
        return context.getPackageManager().getApplicationInfo(s, i);
    }

    public final String getInstallerPackageName(Context context, String s) {
        if (!isPermissionGranted(context)) return null;
        return context.getPackageManager().getInstallerPackageName(s);
    }

    public final Intent getLaunchIntentForPackage(Context context, String s) {
        if (!isPermissionGranted(context)) return null;
        return context.getPackageManager().getLaunchIntentForPackage(s);
    }

    public final PackageInfo getPackageInfo(Context context, String s, int i) throws PackageManager.NameNotFoundException {
        if (!isPermissionGranted(context)) return null;
        return context.getPackageManager().getPackageInfo(s, i);
    }

    /**
     * PackageManager.getPackageUid(String, int) exists only from API 24, hence the annotation; on
     * denial 0 is returned in place of a uid.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final int getPackageUid(Context context, String s, int i) throws PackageManager.NameNotFoundException {
        if (!isPermissionGranted(context)) return 0;
        return context.getPackageManager().getPackageUid(s, i);
    }

    public final ActivityInfo getReceiverInfo(Context context, ComponentName componentName, int i) throws PackageManager.NameNotFoundException {
        if (!isPermissionGranted(context)) return null;
        return context.getPackageManager().getReceiverInfo(componentName, i);
    }

    public final ServiceInfo getServiceInfo(Context context, ComponentName componentName, int i) throws PackageManager.NameNotFoundException {
        if (!isPermissionGranted(context)) return null;
        return context.getPackageManager().getServiceInfo(componentName, i);
    }

    /**
     * Denial gives null rather than an empty list, so callers must check before iterating.
     */
    public final List<ResolveInfo> queryIntentActivities(Context context, Intent intent, int i) {
        if (!isPermissionGranted(context)) return null;
        return context.getPackageManager().queryIntentActivities(intent, i);
    }

    /**
     * Returns true only when a checker could be built and it reports GRANTED for the
     * get_installed_apps type.
     */
    public static boolean isPermissionGranted(Context context) {
        boolean granted;
        unnamed.PermissionType permissionManager = unnamed.PermissionType.get_installed_apps;
        unnamed.PermissionStatus result;
        // A null context or type goes straight to DENIED without consulting any checker.
        if (context == null || permissionManager == null) {
            Log.getStackTraceString(new Throwable());
            result = unnamed.PermissionStatus.DENIED;
        } else {
            unnamed.PermissionTypeChecker checker;
            // A checker is built only when PermissionRegistry.delegate is set; otherwise the
            // result is DENIED, so an unset registry makes every guarded query return null or 0.
            if (PermissionRegistry.delegate == null) {
                Log.getStackTraceString(new Throwable());
                checker = null;
            } else {
                checker = new unnamed.PermissionTypeChecker();
            }
            result = checker != null
                ? checker.checkPermission(context, permissionManager)
                : unnamed.PermissionStatus.DENIED;
        }
        if (result != unnamed.PermissionStatus.GRANTED) {
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }
}
