package com.amap.api.services.support;

import android.os.Build;

/**
 * Which maker's system runs the app, for the pedometers of each maker.
 */
public final class DeviceMaker {
    private static boolean is(String maker) {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return (manufacturer != null && manufacturer.toLowerCase().contains(maker))
                || (brand != null && brand.toLowerCase().contains(maker));
    }

    public static boolean isHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isLenovo() {
        return is("lenovo");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isXiaomi() {
        return is("xiaomi") || is("redmi");
    }
}
