/*
 * Reads one boolean from the named MapSharePreference store, returning defaultValue when the key
 * has no value.
 */
package com.amap.api.services.a;

import com.amap.bundle.mapstorage.MapSharePreference;

public final class PreferenceBooleanReader {
    public static boolean getBoolean(String sharePrefName, String key, boolean defaultValue) {
        return new MapSharePreference(sharePrefName).sharedPrefs().getBoolean(key, defaultValue);
    }
}
