package com.amap.api.services.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevia.global.AMapAppGlobal;

import unnamed.PluginBean;

/**
 * Counts of the location plug-in's troubles (downloads, crashes), kept per plug-in version in the
 * given preferences under the given list key, so that a new version starts from zero.
 */
public final class LocationPluginTroubleCounter {
    private static SharedPreferences prefs(String spName) {
        return AMapAppGlobal.getApplication().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private static String key(PluginBean bean, String listKey) {
        return listKey + "_" + bean.name + "_" + bean.version;
    }

    public static int getLocPluginCount(PluginBean bean, String spName, String listKey) {
        return prefs(spName).getInt(key(bean, listKey), 0);
    }

    public static synchronized void addLocPluginCount(PluginBean bean, String spName, String listKey, int delta) {
        SharedPreferences sp = prefs(spName);
        String key = key(bean, listKey);
        sp.edit().putInt(key, sp.getInt(key, 0) + delta).commit();
    }
}
