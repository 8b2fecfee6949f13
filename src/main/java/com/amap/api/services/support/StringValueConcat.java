package com.amap.api.services.support;

public final class StringValueConcat {
    public static String concat(String start, Object value) {
        return start + value;
    }
}
