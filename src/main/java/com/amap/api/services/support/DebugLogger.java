/*
 * Process guard for logging: each public method ends in requireLocProcess, which in debug builds
 * throws RuntimeException unless ProcessHelper reports the application's process as the loc
 * process; release builds skip the check.
 */
package com.amap.api.services.support;

import android.util.Log;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;

public final class DebugLogger {
    public static final boolean DEBUG = DebugConstant.DEBUG;

    public static void verifyLocProcess() {
        requireLocProcess();
    }

    public static void ensureLocProcess() {
        requireLocProcess();
    }

    public static void assertLocProcess() {
        requireLocProcess();
    }

    public static void logException(Exception exc) {
        Log.getStackTraceString(exc);
        requireLocProcess();
    }

    public static void requireLocProcess() {
        if (DEBUG && !ProcessHelper.isLocProcess(AMapAppGlobal.getApplication())) {
            throw new RuntimeException("AmapSubLog can only use in loc process");
        }
    }
}
