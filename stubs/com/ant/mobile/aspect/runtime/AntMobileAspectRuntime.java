// Stand-in for the code-aspect runtime SDK's AntMobileAspectRuntime (its method-hooking engine is not to be had here): it keeps the host's
// helpers, config and interceptors, but hooks no method, so no interceptor is ever called.
package com.ant.mobile.aspect.runtime;

import android.app.Application;

import com.ant.mobile.aspect.runtime.interfaces.MAJsonUtil;
import com.ant.mobile.aspect.runtime.interfaces.MALogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AntMobileAspectRuntime {
    private static final String TAG = "AntMobileAspectRuntime";
    private static final Map<String, Object> INTERCEPTORS = new ConcurrentHashMap<>();
    private static volatile MAJsonUtil jsonUtil;
    private static volatile MALogger logger;
    private static volatile Application application;
    private static volatile String config;
    private static volatile boolean enableUploadLog;
    private static volatile boolean started;

    private AntMobileAspectRuntime() {
    }

    public static void setMAJsonUtil(MAJsonUtil util) {
        jsonUtil = util;
    }

    public static MAJsonUtil getMAJsonUtil() {
        return jsonUtil;
    }

    public static void setMALogger(MALogger l) {
        logger = l;
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setEnableUploadLog(boolean enable) {
        enableUploadLog = enable;
    }

    public static void setConfig(String c) {
        config = c;
    }

    public static String getConfig() {
        return config;
    }

    /** Starts hooking; without the engine nothing is hooked. */
    public static void start() {
        started = application != null;
        MALogger l = logger;
        if (l != null) {
            l.d(TAG, "start: no hooking engine, " + INTERCEPTORS.size() + " interceptors stay idle");
        }
    }

    public static boolean isStarted() {
        return started;
    }

    public static void registerInterceptor(String point, Object interceptor) {
        if (point != null && interceptor != null) {
            INTERCEPTORS.put(point, interceptor);
        }
    }
}
