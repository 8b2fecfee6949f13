package com.amap.api.services.a;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DevicePermissionUtil {
    public static BluetoothAdapter a;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }

    public static boolean a(Context context, String permission) {
        // Below API 23 permissions are granted at install, so this returns true.
        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(permission) == 0;
    }

    public static boolean b(Context context) {
        return a(context, "android.permission.ACCESS_FINE_LOCATION") || a(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * API 31 and up needs BLUETOOTH_SCAN; older versions need both BLUETOOTH and BLUETOOTH_ADMIN.
     */
    public static boolean a(Context context) {
        if (Build.VERSION.SDK_INT >= 31) {
            return a(context, "android.permission.BLUETOOTH_SCAN");
        }
        if (!a(context, "android.permission.BLUETOOTH") || !a(context, "android.permission.BLUETOOTH_ADMIN")) {
            return false;
        }
        return true;
    }

    public static boolean a() {
        try {
            // The default adapter is cached after the first non-null lookup.
            if (a == null) {
                a = BluetoothAdapter.getDefaultAdapter();
            }
            BluetoothAdapter bluetoothAdapter3 = a;
            if (bluetoothAdapter3 == null || !bluetoothAdapter3.isEnabled()) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
