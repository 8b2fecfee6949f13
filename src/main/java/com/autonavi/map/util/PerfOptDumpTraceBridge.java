/*
 * Sends the current call stack, captured from a new Throwable, to the behaviour service as its
 * trace_log field under a fixed event key. It does this only after setDumpEnable(true); the flag
 * starts false, so dumpTrace does nothing by default.
 */
package com.autonavi.map.util;

import android.os.SystemClock;
import android.util.Log;

import com.amap.AppInterfaces;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.utils.DebugConstant;

import java.util.HashMap;

@BundleInterface(IPerfOptDumpTraceBridge.class)
public class PerfOptDumpTraceBridge implements IPerfOptDumpTraceBridge {
    public boolean dumpEnabled = false;

    @Override
    public final void dumpTrace() {
        if (this.dumpEnabled) {
            SystemClock.elapsedRealtime();
            // The captured text includes dumpTrace's own frame as well as every caller above it.
            String stackTraceString = Log.getStackTraceString(new Throwable());
            if (DebugConstant.DEBUG) {
                SystemClock.elapsedRealtime();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("trace_log", stackTraceString);
            AppInterfaces.getBehaviorService().customHit("amap.perfopt.0.B003", hashMap);
        }
    }

    @Override
    public final void setDumpEnable(boolean enabled) {
        this.dumpEnabled = enabled;
    }
}
