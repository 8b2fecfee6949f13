package com.amap.location.support.app;

import android.content.Context;

import com.amap.location.support.AmapContext;

/**
 * Small values shared by the processes of the app, written through at once.
 */
public class GlobalStorageSync {

    private static final String NAME = "amap_location_global";

    public static void putString(String key, String value) {
        Context context = AmapContext.getContext();
        if (context != null) {
            context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putString(key, value).commit();
        }
    }

    public static String getString(String key, String defValue) {
        Context context = AmapContext.getContext();
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getString(key, defValue);
    }
}
