package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevia.global.AMapAppGlobal;

/**
 * The stored location cloud config, the same store that LocationTimeouts reads.
 */
public final class LocationCloudConfig {
    public static SharedPreferences a() {
        return AMapAppGlobal.getApplication().getSharedPreferences(LocationTimeouts.PREFS, Context.MODE_PRIVATE);
    }

    public static boolean a(String key, boolean defaultValue) {
        return a().getBoolean(key, defaultValue);
    }
}
