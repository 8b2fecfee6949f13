package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynetia.navisdk.utils.AdapterEnv;

/**
 * Store of the cloud config values and their versions ("log_cloud_control_space"); a version is
 * kept under its key with "_version" added.
 */
public final class CloudConfigStore {
    public static final String SPACE = "log_cloud_control_space";

    private static SharedPreferences prefs() {
        return AdapterEnv.getApplication().getApplicationContext().getSharedPreferences(SPACE, Context.MODE_PRIVATE);
    }

    public static void putValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putVersion(String key, String version) {
        prefs().edit().putString(key + "_version", version).apply();
    }
}
