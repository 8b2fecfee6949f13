/*
 * Answers permission and Bluetooth-state questions through static methods. hasPermission is the
 * single runtime check that hasLocationPermission and hasBluetoothScanPermission combine, and
 * isBluetoothEnabled lazily caches the default adapter in a shared static field.
 */
package com.amap.api.services.a;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DevicePermissionUtil {
    /**
     * Filled on the first isBluetoothEnabled call. While it stays null, each call asks for the
     * default adapter again.
     */
    public static BluetoothAdapter bluetoothAdapter;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below Android 6.0 (API 23) permissions are granted at install time, so true is returned
        // without asking the context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") || hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public static boolean hasBluetoothScanPermission(Context context) {
        // From Android 12 (API 31) only BLUETOOTH_SCAN counts; older releases need both BLUETOOTH
        // and BLUETOOTH_ADMIN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return hasPermission(context, "android.permission.BLUETOOTH_SCAN");
        }
        if (!hasPermission(context, "android.permission.BLUETOOTH") || !hasPermission(context, "android.permission.BLUETOOTH_ADMIN")) {
            return false;
        }
        return true;
    }

    public static boolean isBluetoothEnabled() {
        try {
            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            BluetoothAdapter bluetoothAdapter3 = bluetoothAdapter;
            // A device with no adapter gives false, and so does any Throwable caught below.
            if (bluetoothAdapter3 == null || !bluetoothAdapter3.isEnabled()) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
