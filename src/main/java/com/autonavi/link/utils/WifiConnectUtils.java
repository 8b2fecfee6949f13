package com.autonavi.link.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The state of the device's Wi-Fi.
 */
public final class WifiConnectUtils {
    private WifiConnectUtils() {
    }

    public static boolean isWifiEnable(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled();
    }
}
