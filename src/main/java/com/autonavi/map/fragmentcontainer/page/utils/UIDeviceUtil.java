/*
 * Flips the requested light flag when the manufacturer is samsung (any case), and returns it
 * unchanged elsewhere.
 */
package com.autonavi.map.fragmentcontainer.page.utils;

import android.os.Build;

public class UIDeviceUtil {
    public static boolean isModeLight(boolean isLight) {
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            return !isLight;
        }
        return isLight;
    }
}
