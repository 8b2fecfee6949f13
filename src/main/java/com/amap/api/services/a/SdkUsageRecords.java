package com.amap.api.services.a;

import android.content.Context;

import com.amap.api.services.support.SdkInfo;

import java.util.Vector;

/**
 * The SDK's usage records: sdks lists the SDKs that report (SdkInfo), and the daily counts of the limiters
 * (DailyUseLimiter) are kept in the "AMSKLG_CFG" preferences, by key.
 */
public final class SdkUsageRecords {
    private static final String PREFS = "AMSKLG_CFG";

    public static final Vector<SdkInfo> sdks = new Vector<>();

    /** Removes the record of the key. */
    public static void remove(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /** Stores the record of the key. */
    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
