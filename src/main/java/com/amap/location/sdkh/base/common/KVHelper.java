/*
 * Thin static facade over KVUtils that supplies the context from LocationContext on every call, so
 * callers store and read typed values by key alone.
 */
package com.amap.location.sdkh.base.common;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.tools.io.KVUtils;

public class KVHelper {

    /**
     * Overloads are picked at compile time by the default's type: get(key, 0) calls the int
     * version and get(key, 0L) the long one, so the literal's type decides which typed read runs.
     */
    public static boolean get(String key, boolean defValue) {
        return KVUtils.get(LocationContext.getContext(), key, defValue);
    }

    public static void remove(String key) {
        KVUtils.remove(LocationContext.getContext(), key);
    }

    public static void save(String key, boolean value) {
        KVUtils.save(LocationContext.getContext(), key, value);
    }

    public static String get(String key, String defValue) {
        return KVUtils.get(LocationContext.getContext(), key, defValue);
    }

    /**
     * CloudHelper persists its whole JSON settings object through this String overload.
     */
    public static void save(String key, String value) {
        KVUtils.save(LocationContext.getContext(), key, value);
    }

    public static int get(String key, int defValue) {
        return KVUtils.get(LocationContext.getContext(), key, defValue);
    }

    public static void save(String key, int value) {
        KVUtils.save(LocationContext.getContext(), key, value);
    }

    public static float get(String key, float defValue) {
        return KVUtils.get(LocationContext.getContext(), key, defValue);
    }

    public static void save(String key, float value) {
        KVUtils.save(LocationContext.getContext(), key, value);
    }

    public static long get(String key, long defValue) {
        return KVUtils.get(LocationContext.getContext(), key, defValue);
    }

    public static void save(String key, long value) {
        KVUtils.save(LocationContext.getContext(), key, value);
    }
}
