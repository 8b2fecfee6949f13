package com.amap.bundle.mapstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevia.global.AMapAppGlobal;

/**
 * A named SharedPreferences file of the app, with typed getters and setters that apply at once.
 */
public class MapSharePreference {
    /** The common preferences file. */
    public enum PreferenceName {
        SharedPreferences
    }

    /** The common preferences file (older name). */
    public enum SharePreferenceName {
        SharedPreferences
    }

    /** The common preferences file (shrunk name kept by some callers). */
    public enum o0o0o00o0o00oo {
        SharedPreferences
    }

    private final String name;

    public MapSharePreference(String name) {
        this.name = name;
    }

    public MapSharePreference(PreferenceName name) {
        this(name.toString());
    }

    public MapSharePreference(SharePreferenceName name) {
        this(name.toString());
    }

    public MapSharePreference(o0o0o00o0o00oo name) {
        this(name.toString());
    }

    public SharedPreferences sharedPrefs() {
        Context context = AMapAppGlobal.getApplication();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit() {
        return sharedPrefs().edit();
    }

    public boolean contains(String key) {
        return sharedPrefs().contains(key);
    }

    public String getStringValue(String key, String defaultValue) {
        return sharedPrefs().getString(key, defaultValue);
    }

    public void putStringValue(String key, String value) {
        edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return sharedPrefs().getBoolean(key, defaultValue);
    }

    public void putBooleanValue(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key, int defaultValue) {
        return sharedPrefs().getInt(key, defaultValue);
    }

    public void putIntValue(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public long getLongValue(String key, long defaultValue) {
        return sharedPrefs().getLong(key, defaultValue);
    }

    public void putLongValue(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        edit().remove(key).apply();
    }

    /** Writes out what the put methods set; they apply already, so this only flushes again. */
    public void applay() {
        edit().apply();
    }
}
