package com.amap.api.services.support;

public final class PairConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
