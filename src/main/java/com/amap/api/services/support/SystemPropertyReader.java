package com.amap.api.services.support;

import java.lang.reflect.Method;

/**
 * Reads a system property; "" when it is unset or can't be read.
 */
public final class SystemPropertyReader {
    public static String get(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            Object value = method.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String read(String key) {
        return get(key);
    }
}
