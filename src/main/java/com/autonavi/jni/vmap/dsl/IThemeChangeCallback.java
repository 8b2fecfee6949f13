package com.autonavi.jni.vmap.dsl;

/**
 * Told when the map theme changes from one page to another.
 */
public interface IThemeChangeCallback {
    void onThemeChange(String prePageId, String pageId, int appearanceType);
}
