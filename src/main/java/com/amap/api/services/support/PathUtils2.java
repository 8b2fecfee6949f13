package com.amap.api.services.support;

public final class PathUtils2 {
    public static String join(String first, String second) {
        return first + second;
    }
}
