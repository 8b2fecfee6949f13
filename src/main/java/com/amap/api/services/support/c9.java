package com.amap.api.services.support;

public final class c9 {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
