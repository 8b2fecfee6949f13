package com.amap.api.services.support;

public final class g10 {
    public static String a(String start, Object value) {
        return start + value;
    }
}
