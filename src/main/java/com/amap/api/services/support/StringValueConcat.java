package com.amap.api.services.support;

public final class StringValueConcat {
    public static String a(String start, Object value) {
        return start + value;
    }
}
