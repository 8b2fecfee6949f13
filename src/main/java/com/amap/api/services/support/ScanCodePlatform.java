package com.amap.api.services.support;

/**
 * The code platform that a scanned code's text is resolved for: this map app's own.
 */
public final class ScanCodePlatform {
    public static final String PLATFORM = "amap";

    private ScanCodePlatform() {
    }

    public static String get() {
        return PLATFORM;
    }
}
