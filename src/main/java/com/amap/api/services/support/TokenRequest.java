package com.amap.api.services.support;

/**
 * The theme name and mode that a design token was last asked for in; the startup cache sync
 * stores the token again for them.
 */
public final class TokenRequest {
    public final String themeName;
    public final int themeMode;

    public TokenRequest(String themeName, int themeMode) {
        this.themeName = themeName;
        this.themeMode = themeMode;
    }
}
