package com.amap.api.services.support;

/**
 * Design token lookups under the name the loading views import; DesignTokenResolver resolves them.
 */
public final class DesignTokenUtil {
    private DesignTokenUtil() {
    }

    /**
     * Colour of a token or literal colour in the theme; fallback when it cannot be resolved.
     */
    public static int getColor(String themeName, int themeMode, String token, int fallback, boolean resolveToken) {
        return DesignTokenResolver.a(themeName, themeMode, token, fallback, resolveToken);
    }
}
