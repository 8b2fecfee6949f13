package com.amap.api.services.support;

import android.content.Context;

/**
 * Store of the navigation SDK's small facts ("sctx_sdk_store").
 */
public final class NaviSdkStore {
    public static final String NAME = "sctx_sdk_store";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
