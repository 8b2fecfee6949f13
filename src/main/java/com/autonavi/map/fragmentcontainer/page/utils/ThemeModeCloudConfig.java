/*
 * Holds static default mode and theme strings that are set from outside; the accessors return them
 * only while isThemeEnabled is true, and null otherwise.
 */
package com.autonavi.map.fragmentcontainer.page.utils;

import android.text.TextUtils;

import com.autonavi.bundle.pageframework.ui.UI_MODE;

public class ThemeModeCloudConfig {
    public static String defaultMode;

    public static String defaultTheme;

    public static boolean isThemeEnabled = true;

    /**
     * Also gives null when valueFromString cannot map defaultMode.
     */
    public static UI_MODE defaultMode() {
        if (isThemeEnabled) {
            UI_MODE mode = UI_MODE.valueFromString(defaultMode);
            if (mode != null) {
                return mode;
            }
        }
        return null;
    }

    /**
     * A null or empty theme gives null.
     */
    public static String defaultTheme() {
        if (isThemeEnabled && !TextUtils.isEmpty(defaultTheme)) {
            return defaultTheme;
        }
        return null;
    }
}
