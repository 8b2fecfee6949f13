package com.amap.api.services.support;

import java.lang.reflect.Method;

/**
 * Holds the system property reader used to tell MIUI apart; getPropertyMethod is null when the
 * platform has none.
 */
public final class MiuiChecker {
    public static volatile MiuiChecker instance;
    public static final Object lock = new Object();

    public final Method getPropertyMethod;

    public MiuiChecker() {
        Method method = null;
        try {
            method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        } catch (Throwable e) {
            // not readable here
        }
        this.getPropertyMethod = method;
    }
}
