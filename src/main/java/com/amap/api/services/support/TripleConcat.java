package com.amap.api.services.support;

public final class TripleConcat {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
