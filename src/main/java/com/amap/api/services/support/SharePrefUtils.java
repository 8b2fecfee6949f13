package com.amap.api.services.support;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * Text values of the step counter, kept in its own store.
 */
public final class SharePrefUtils {
    public static final String NAME = "step_counter";

    public static void saveString(String key, String value) {
        new MapSharePreference(NAME).sharedPrefs().edit().putString(key, value).apply();
    }

    /**
     * The stored text, or "" when none is stored.
     */
    public static String loadString(String key) {
        return new MapSharePreference(NAME).sharedPrefs().getString(key, "");
    }
}
