/*
 * Picks which runtime permissions to ask for based on the API level, and checks whether a given
 * set has been granted.
 */
package com.amap.api.services.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Runtime permission helpers. */
public final class PermissionUtil2 {

    /**
     * Permissions to request at runtime. Returns null below API 29, FINE on
     * API 29-30, and FINE + COARSE + BLUETOOTH_SCAN + BLUETOOTH_CONNECT +
     * BLUETOOTH_ADVERTISE on API 31+.
     */
    public static String[] requiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
            };
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
        }
        // Callers must handle this null before calling hasAllPermissions, whose loop reads the
        // array.
        return null;
    }

    public static boolean hasAllPermissions(Context ctx, String[] permissions) {
        // Below API 23 permissions are granted at install time, so any set counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        for (String p : permissions) {
            // The check stops at the first permission not granted. An empty array counts as all
            // granted.
            if (ctx.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
