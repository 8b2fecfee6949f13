package com.amap.location.support.util;

import android.os.Build;

/**
 * Which phone maker the device comes from.
 */
public class ManuUtil {

    private static boolean is(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHuawei() {
        return is("HUAWEI");
    }

    public static boolean isHonor() {
        return is("HONOR");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isXiamo() {
        return is("Xiaomi") || is("Redmi");
    }
}
