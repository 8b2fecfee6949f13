package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cynetia.navisdk.utils.AdapterEnv;

/**
 * The device's advertising id (OAID), as handed in by the id service and kept in the app's
 * preferences; empty until one is known.
 */
public final class OaidProvider {
    private static final String PREFS = "oaid_store";
    private static final String KEY = "oaid";

    public volatile String oaid = "";

    public static final class Holder {
        public static final OaidProvider INSTANCE = new OaidProvider();
    }

    public static OaidProvider getInstance() {
        return Holder.INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = AdapterEnv.getApplication();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored id once, when none is known yet.
     */
    public void load() {
        if (TextUtils.isEmpty(oaid)) {
            refresh();
        }
    }

    /**
     * Reads the stored id again.
     */
    public void refresh() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            oaid = prefs.getString(KEY, "");
        }
    }

    /**
     * Keeps the id that the id service returned.
     */
    public void save(String value) {
        oaid = value == null ? "" : value;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, oaid).apply();
        }
    }
}
