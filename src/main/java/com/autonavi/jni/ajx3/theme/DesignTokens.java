package com.autonavi.jni.ajx3.theme;

/**
 * Java peer of the ajx engine's design tokens.
 */
public class DesignTokens {

    private static final DesignTokens INSTANCE = new DesignTokens();

    private DesignTokens() {
    }

    public static DesignTokens getInstance() {
        return INSTANCE;
    }

    /**
     * The token's value (a resource path for image tokens) in the day or night theme at the icon
     * width.
     */
    public native String getTokenValue(String dayOrNight, int iconWidth, String condition);
}
