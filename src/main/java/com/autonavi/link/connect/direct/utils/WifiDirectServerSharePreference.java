package com.autonavi.link.connect.direct.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The stored state of the link's Wi-Fi Direct side (feature state, server type, connect history).
 */
final class WifiDirectServerSharePreference {
    private static final String NAME = "wifi_direct_server";

    private WifiDirectServerSharePreference() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    static int getIntFormSP(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    static void setIntToSP(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /** A copy, as the set SharedPreferences hands out must not be changed. */
    static Set<String> getStringSetFormSP(Context context, String key, Set<String> defValue) {
        Set<String> set = sp(context).getStringSet(key, null);
        return set == null ? defValue : new HashSet<>(set);
    }

    static void setStringSetToSP(Context context, String key, Set<String> value) {
        sp(context).edit().putStringSet(key, value).apply();
    }
}
