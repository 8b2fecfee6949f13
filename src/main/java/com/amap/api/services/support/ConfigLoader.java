package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens preference stores ahead of use, so that their files are read off the main thread.
 */
public final class ConfigLoader {
    public static SharedPreferences load(Context context, String name, int mode) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, mode);
    }

    /**
     * The store named by the name and the suffix joined.
     */
    public static SharedPreferences load(Context context, String name, String suffix) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(suffix == null ? name : name + suffix, Context.MODE_PRIVATE);
    }
}
