/*
 * Stores and reads typed key-value pairs in one private SharedPreferences file named "sp_loc_kv",
 * shared by the whole process. Each public method first gets the store through getKeyValueStorer.
 * That method opens the file once and caches it, so only the Context passed on the very first call
 * is used. Every failure is caught and passed to LogUtils.d, so callers never see an exception:
 * reads fall back to the given default and writes or removals are dropped.
 */
package com.amap.location.sdkh.base.tools.io;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.location.sdkh.base.tools.log.LogUtils;

/**
 * @brief Sp文件操作类
 */
public class KVUtils {
    /**
     * All types share this one file, so a key saved as one type and read as another makes the
     * getter throw ClassCastException, which is caught and turned into the default value.
     */
    private static final String SP_CLOUD_CONFIG = "sp_loc_kv";
    private static SharedPreferences sSp;

    /**
     * Writes go through apply, which updates the in-memory map at once and writes to disk in the
     * background, so a later get sees the value even before it reaches the file.
     */
    public static void save(Context context, String key, boolean value) {
        try {
            SharedPreferences.Editor editor = getKeyValueStorer(context).edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    /**
     * A missing key returns defaultValue straight from SharedPreferences; the catch below returns
     * it too, for example when the first call's Context is null or the stored type differs.
     */
    public static boolean get(Context context, String key, boolean defaultValue) {
        try {
            return getKeyValueStorer(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            LogUtils.d(e);
        }
        // Reached only after an exception, so the caller cannot tell a failure from a missing key.
        return defaultValue;
    }

    public static void save(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = getKeyValueStorer(context).edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    public static String get(Context context, String key, String defaultValue) {
        try {
            return getKeyValueStorer(context).getString(key, defaultValue);
        } catch (Exception e) {
            LogUtils.d(e);
        }
        return defaultValue;
    }

    public static void save(Context context, String key, int value) {
        try {
            SharedPreferences.Editor editor = getKeyValueStorer(context).edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    public static int get(Context context, String key, int defaultValue) {
        try {
            return getKeyValueStorer(context).getInt(key, defaultValue);
        } catch (Exception e) {
            LogUtils.d(e);
        }
        return defaultValue;
    }

    public static void save(Context context, String key, float value) {
        try {
            SharedPreferences.Editor editor = getKeyValueStorer(context).edit();
            editor.putFloat(key, value);
            editor.apply();
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    public static float get(Context context, String key, float defaultValue) {
        try {
            return getKeyValueStorer(context).getFloat(key, defaultValue);
        } catch (Exception e) {
            LogUtils.d(e);
        }
        return defaultValue;
    }


    /**
     * Same pattern as the other setters, with a long value.
     */
    public static void save(Context context, String key, long value) {
        try {
            SharedPreferences.Editor editor = getKeyValueStorer(context).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    public static long get(Context context, String key, long defaultValue) {
        try {
            return getKeyValueStorer(context).getLong(key, defaultValue);
        } catch (Exception e) {
            LogUtils.d(e);
        }
        return defaultValue;
    }

    /**
     * Removing a key that is not present leaves the file unchanged and raises no error.
     */
    public static void remove(Context context, String key) {
        try {
            SharedPreferences.Editor editor = getKeyValueStorer(context).edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    private static SharedPreferences getKeyValueStorer(Context context) {
        // Lazy creation without a lock: two threads racing here may each call
        // getSharedPreferences, and the one that assigns last is kept.
        if (sSp == null) {
            // A null Context on the first call throws NullPointerException here, and the public
            // callers catch it; sSp stays null, so the next call tries again.
            sSp = context.getSharedPreferences(SP_CLOUD_CONFIG, Context.MODE_PRIVATE);
        }
        return sSp;
    }


}
