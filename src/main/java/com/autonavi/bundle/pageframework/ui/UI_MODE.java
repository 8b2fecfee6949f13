/*
 * Maps light, night and unspecified UI modes to and from the ints 0 to 2, config strings, and the
 * system configuration. valueFromInt and valueFromString return null for any input they do not
 * recognize. getSystemUiMode only ever yields LIGHT or NIGHT, never UNSPECIFIED.
 */
package com.autonavi.bundle.pageframework.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public enum UI_MODE {
    LIGHT(0),
    NIGHT(1),
    UNSPECIFIED(2);
    
    private final int value;

    UI_MODE(int i) {
        this.value = i;
    }

    public static UI_MODE getSystemUiMode(@NonNull Context context) {
        // A context without resources passes null, which the overload turns into LIGHT.
        return getSystemUiMode(context.getResources() != null ? context.getResources().getConfiguration() : null);
    }

    public static UI_MODE valueFromInt(int i) {
        // The range check runs first, so for example -1 or 3 return null before any equality test.
        if (i < LIGHT.value() || i > UNSPECIFIED.value()) {
            return null;
        }
        if (i == LIGHT.value()) {
            return LIGHT;
        }
        if (i == NIGHT.value()) {
            return NIGHT;
        }
        return i == UNSPECIFIED.value() ? UNSPECIFIED : null;
    }

    public static UI_MODE valueFromString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Lowercasing makes the match case-insensitive, so Dark or DARK both give NIGHT.
        String lower = str.toLowerCase();
        switch (lower) {
            case "system":
                return UNSPECIFIED;
            case "dark":
                return NIGHT;
            case "light":
                return LIGHT;
            default:
                return null;
        }
    }

    public static UI_MODE getSystemUiMode(Configuration configuration) {
        // On Android 9 and below, or with no configuration, the result is LIGHT; only newer
        // releases read the night bit.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || configuration == null) {
            return LIGHT;
        }
        // 32 is Configuration.UI_MODE_NIGHT_YES, and masking with it alone ignores the UI mode
        // type bits.
        return (configuration.uiMode & 32) != 0 ? NIGHT : LIGHT;
    }

    @Override
    @NonNull
    public String toString() {
        if (this == LIGHT) {
            return "Light";
        }
        if (this == NIGHT) {
            return "Dark";
        }
        // These labels differ from the strings valueFromString accepts, so toString output such as
        // Dark or Follow_User parses back to null.
        return this == UNSPECIFIED ? "Follow_User" : super.toString();
    }

    public int value() {
        return this.value;
    }
}
