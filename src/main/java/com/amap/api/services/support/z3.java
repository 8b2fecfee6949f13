package com.amap.api.services.support;

/**
 * The code platform that a scanned code's text is resolved for: this map app's own.
 */
public final class z3 {
    public static final String PLATFORM = "amap";

    private z3() {
    }

    public static String a() {
        return PLATFORM;
    }
}
