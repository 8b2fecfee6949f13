package com.amap.location.support.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value store on shared preferences; puts are kept until save.
 */
public class KeyValueStorer {

    private final SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    public KeyValueStorer(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        return mEditor;
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public void remove(String key) {
        editor().remove(key);
    }

    public void save() {
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
        }
    }
}
