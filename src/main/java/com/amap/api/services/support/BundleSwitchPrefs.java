/*
 * Static helpers over one private SharedPreferences file, "sp_loc_bundle_switch", opened from the
 * application on first use and kept in a static field. Writes go through apply(), so they reach
 * memory at once and disk later.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevia.global.AMapAppGlobal;

public final class BundleSwitchPrefs {
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AMapAppGlobal.getApplication().getSharedPreferences("sp_loc_bundle_switch", Context.MODE_PRIVATE);
        }
        return prefs;
    }
    
    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }
    
    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
    
    /**
     * The value comes before the key here and in getInt2 and putLong2, the reverse of the String
     * and boolean helpers.
     */
    public static void putInt2(int value, String key) {
        getPrefs().edit().putInt(key, value).apply();
    }
    
    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }
    
    /**
     * Returns 5.0 when no speed has been stored.
     */
    public static float getCarBlueSpeed() {
        return getPrefs().getFloat("car_blue_speed", 5.0f);
    }
    
    public static String getString2(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }
    
    public static int getInt2(int defaultValue, String key) {
        return getPrefs().getInt(key, defaultValue);
    }
    
    public static void setCarBlueSpeed(float value) {
        getPrefs().edit().putFloat("car_blue_speed", value).apply();
    }
    
    public static void putLong2(long value, String key) {
        getPrefs().edit().putLong(key, value).apply();
    }
    
    /**
     * Returns 0 when the key is absent.
     */
    public static long getLong2(String key) {
        return getPrefs().getLong(key, 0L);
    }
}
