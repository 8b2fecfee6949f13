package com.amap.api.services.support;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInstallChecker {
    /**
     * Whether the package is installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
