/*
 * Saves and loads strings by key through a new MapSharePreference on each call; a null or empty
 * key is ignored on save and loads as "", as does a missing value.
 */
package com.amap.api.services.a;

import android.text.TextUtils;

import com.amap.bundle.mapstorage.MapSharePreference;

public final class PreferenceStringStore {

    public static void saveString(String key, String value) {
        if (TextUtils.isEmpty(key)) return;

        new MapSharePreference(MapSharePreference.o0o0o00o0o00oo.SharedPreferences).putStringValue(key, value);
    }

    public static String loadString(String key) {
        if (TextUtils.isEmpty(key)) return "";

        return new MapSharePreference(MapSharePreference.o0o0o00o0o00oo.SharedPreferences).getStringValue(key, "");
    }
}
