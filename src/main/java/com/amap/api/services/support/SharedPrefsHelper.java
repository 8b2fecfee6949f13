/*
 * Returns the SharedPreferences behind a MapSharePreference built for the given name, creating a
 * new wrapper on every call.
 */
package com.amap.api.services.support;

import android.content.SharedPreferences;

import com.amap.bundle.mapstorage.MapSharePreference;

public final class SharedPrefsHelper {
    public static SharedPreferences getSharedPreferences(String name) {
        return new MapSharePreference(name).sharedPrefs();
    }
}
