package com.amap.api.services.support;

public final class TripleConcat {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
