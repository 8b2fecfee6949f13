package com.amap.api.services.support;

public final class ConcatUtil {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String mergeThree(String first, String second, String third) {
        return first + second + third;
    }
}
