/*
 * Static logging helpers that forward to ALLog under fixed or caller-given tags, then run a
 * debug-only check that throws if the current process is the location service process. Each helper
 * writes its message first and checks afterwards, so the log line is written even when the check
 * then throws.
 */
package com.amap.api.services.support;

import android.util.Log;

import com.amap.location.support.log.ALLog;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;

public final class LocationLog {
    /**
     * Read once at class load. When it is false, checkNotInLocProcess returns at once and no
     * helper can throw.
     */
    public static final boolean debug = DebugConstant.DEBUG;
    // The callers that log through ALLog directly read the same flag under this name.
    public static final boolean enabled = debug;

    public static void logError(Throwable th) {
        ALLog.d("LocationError", Log.getStackTraceString(th));
        checkNotInLocProcess();
    }

    public static void logInfo(String str, String str2) {
        ALLog.i(str, str2);
        checkNotInLocProcess();
    }

    public static void logDebug(String str, String str2) {
        ALLog.d(str, str2);
        checkNotInLocProcess();
    }

    public static void logOnOffCar(String str) {
        ALLog.s("on_off_car", str);
        checkNotInLocProcess();
    }

    public static void logException(String str, Throwable th) {
        ALLog.e(str, th);
        checkNotInLocProcess();
    }

    /**
     * The check that callers run after logging through ALLog directly.
     */
    public static void flush() {
        checkNotInLocProcess();
    }

    /**
     * Throws a RuntimeException instead of returning a flag, so a debug build fails at the logging
     * call when ALLog is used from the location process.
     */
    public static void checkNotInLocProcess() {
        if (!debug) {
            return;
        }
        if (LocationProcessChecker.isLocationServiceProcess(AMapAppGlobal.getApplication())) {
            throw new RuntimeException("ALLog can not use in loc process");
        }
    }
}
