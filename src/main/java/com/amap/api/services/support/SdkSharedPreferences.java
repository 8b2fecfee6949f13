package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynetia.navisdk.utils.AdapterEnv;

/**
 * The SDK's shared preferences by name, in the application that the SDK runs in.
 */
public final class SdkSharedPreferences {
    private SdkSharedPreferences() {
    }

    public static SharedPreferences get(String name) {
        return AdapterEnv.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
