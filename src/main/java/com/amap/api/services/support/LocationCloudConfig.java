package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevia.global.AMapAppGlobal;

/**
 * The stored location cloud config, the same store that LocationTimeouts reads.
 */
public final class LocationCloudConfig {
    public static SharedPreferences prefs() {
        return AMapAppGlobal.getApplication().getSharedPreferences(LocationTimeouts.PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}
