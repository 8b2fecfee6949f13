package com.autonavi.jni.cynetia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage of one named store, kept in the app's shared preferences.
 */
public class LocalStorageHelper {

    private final SharedPreferences mPreferences;

    public LocalStorageHelper(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setItem(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getItem(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
