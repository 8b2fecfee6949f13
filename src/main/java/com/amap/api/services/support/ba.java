package com.amap.api.services.support;

public final class ba {
    public static String a(String first, String second) {
        return first + second;
    }
}
