/*
 * Keeps a per-plugin counter inside a private SharedPreferences string, identified by name,
 * version and md5 joined with "&". addLocPluginCount reads the current count through
 * getLocPluginCount, adds delta and writes it back. Both methods are synchronized on the class, so
 * a read-add-write cannot interleave with another call. A null bean or one with an empty name,
 * version or md5 is ignored and reads as zero.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valdevia.global.AMapAppGlobal;

import unnamed.PluginBean;

public final class LocPluginCounter {
    public static synchronized void addLocPluginCount(PluginBean pluginBean, String prefsName, String key, int delta) {
        if (pluginBean != null && !TextUtils.isEmpty(pluginBean.name) && !TextUtils.isEmpty(pluginBean.version) && !TextUtils.isEmpty(pluginBean.md5)) {
            // Read-modify-write: a stored count of 4 with delta 1 writes 5, and an absent entry
            // with delta 1 writes 1.
            int locPluginCount = getLocPluginCount(pluginBean, prefsName, key) + delta;
            try {
                // The whole preference value is replaced by this single entry, so entries for
                // other plugins stored under the same key do not survive the write.
                AMapAppGlobal.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, pluginBean.name + "&" + pluginBean.version + "&" + pluginBean.md5 + "&" + locPluginCount + ";").commit();
            } catch (Exception e) {
                boolean debug = DebugLogger.DEBUG;
                Log.getStackTraceString(e);
                DebugLogger.requireLocProcess();
            }
        }
    }

    public static synchronized int getLocPluginCount(PluginBean pluginBean, String prefsName, String key) {
        if (pluginBean != null && !TextUtils.isEmpty(pluginBean.name) && !TextUtils.isEmpty(pluginBean.version) && !TextUtils.isEmpty(pluginBean.md5)) {
            try {
                String pluginKey = pluginBean.name + "&" + pluginBean.version + "&" + pluginBean.md5;
                // entries are stored as "name&version&md5&count;"
                String[] split = AMapAppGlobal.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "").split(";");
                int i = 0;
                while (i < split.length) {
                    String entry = split[i];
                    // Matching is by substring, so the first entry containing name&version&md5
                    // wins; after splitting on "&", index 3 holds the count.
                    if (entry.contains(pluginKey)) {
                        return Integer.parseInt(entry.split("&")[3]);
                    }
                    i++;
                }
            } catch (Exception e) {
                boolean debug = DebugLogger.DEBUG;
                Log.getStackTraceString(e);
                DebugLogger.requireLocProcess();
            }
            // A missing key, no matching entry or an unparsable count all end here and give 0.
            return 0;
        }
        return 0;
    }
}
