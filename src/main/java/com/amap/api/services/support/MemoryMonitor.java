/*
 * Logs the app's memory state at a fixed interval when cloud config turns it on. The constructor
 * reads PerfMonitorConfig for the enable flag and interval, which default to off and 60000 ms, and
 * starts a dedicated HandlerThread only when enabled. startMonitor sets monitoring and posts
 * onTick after the interval. onTick logs a snapshot through logMemoryInfo, then, under the object
 * lock, clears the flag and calls startMonitor again, so each tick schedules the next.
 * logMemoryInfo gathers Java heap, process PSS and system memory figures into one JSON log line.
 */
package com.amap.api.services.support;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.amap.sctx.alclog.util.ALCLogUtils;
import com.cynetia.navisdk.slog.SLogCore;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.cloudconfig.CloudConfigManager;
import com.cynetia.solution.cloudconfig.bean.PerfMonitorCloudConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MemoryMonitor {
    public MemoryMonitor() {
        this.memEnabled = false;
        this.intervalMillis = 60000L;
        this.monitoring = false;
        // A missing config keeps the defaults set above, so monitoring stays disabled.
        PerfMonitorCloudConfig config = (PerfMonitorCloudConfig) CloudConfigManager.getInstance().getCloudConfig("PerfMonitorConfig");
        if (config != null) {
            this.memEnabled = config.isMemEnable();
            // The interval is taken from config with no lower bound and becomes the postDelayed
            // delay in startMonitor.
            this.intervalMillis = config.getMemIntervalTime();
        }
        if (this.memEnabled) {
            // The handler exists only when enabled at construction, and startMonitor refuses a
            // null handler, so a monitor built disabled can never start.
            HandlerThread handlerThread = new HandlerThread("sctx-mem-monitor");
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
            BusinessLogUtils.info("sdkPerf", "initMemMonitor", "intervalTime:" + this.intervalMillis);
        } else {
            BusinessLogUtils.warn("sdkPerf", "initMemMonitorError", "enableMonitor:" + this.memEnabled);
        }
    }

    public Handler handler;
    public boolean memEnabled;
    public long intervalMillis;
    /**
     * Set by startMonitor and kept true across ticks; it also gates logMemoryInfo, so calls made
     * before the monitor starts log nothing.
     */
    public boolean monitoring;

    /**
     * Builds one snapshot on the caller's thread and writes it as a short info log; source records
     * who asked, e.g. "time" from onTick.
     */
    public final void logMemoryInfo(String source) {
        if (!memEnabled) return;
        if (!monitoring) return;
        String orderID = SLogCore.getInstance().getOrderId();
        Context context = AdapterEnv.getApplication();

        Runtime runtime = Runtime.getRuntime();
        long heapMax = runtime.maxMemory();
        long heapTotal = runtime.totalMemory();
        long heapFree = runtime.freeMemory();
        // Used heap is allocated minus free, e.g. 64 MB total with 20 MB free gives 44 MB.
        long heapUsed = heapTotal - heapFree;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int[] pids = new int[]{android.os.Process.myPid()};
        Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);

        long totalPss = 0;
        long dalvikPss = 0;
        long nativePss = 0;
        long otherPss = 0;
        JSONObject memStates = null;
        boolean hasMemState = false;
        // Only the current pid is requested, so only the first entry is read; if the array is
        // empty, every PSS value stays 0.
        if (memoryInfoArray.length > 0) {
            Debug.MemoryInfo info = memoryInfoArray[0];
            totalPss = info.getTotalPss();
            dalvikPss = info.dalvikPss;
            nativePss = info.nativePss;
            otherPss = info.otherPss;
            // getMemoryStats exists from API 23; on older releases, or if it throws, memStates is
            // left out of the log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Map<String, String> stats = info.getMemoryStats();
                    memStates = new JSONObject(stats);
                    hasMemState = true;
                } catch (Exception ignored) {
                }
            }
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long avail = memoryInfo.availMem;
        long total = memoryInfo.totalMem;
        boolean lowMemory = memoryInfo.lowMemory;
        try {
            // Byte counts are divided by 1048576 to give whole megabytes, truncated; PSS values
            // are in kilobytes, so dividing them by 1024 also yields megabytes.
            JSONObject javaMem = new JSONObject()
                    .put("heapMax", heapMax / 1048576L)
                    .put("heapTotal", heapTotal / 1048576L)
                    .put("heapUsed", heapUsed / 1048576L)
                    .put("heapFree", heapFree / 1048576L);
            JSONObject processMem = new JSONObject()
                    .put("totalPss", totalPss / 1024L)
                    .put("dalvikPss", dalvikPss / 1024L)
                    .put("nativePss", nativePss / 1024L)
                    .put("otherPss", otherPss / 1024L);
            JSONObject systemMem = new JSONObject()
                    .put("systemAvailable", avail / 1048576L)
                    .put("systemTotal", total / 1048576L)
                    .put("isLowMemory", lowMemory);
            // An empty or null order id is logged as "0".
            JSONObject perfJson = new JSONObject()
                    .put("orderID", TextUtils.isEmpty(orderID) ? "0" : orderID)
                    .put("orderState", SLogCore.getInstance().getOrderState())
                    .put("from", source)
                    .put("java", javaMem)
                    .put("process", processMem)
                    .put("system", systemMem);
            if (hasMemState) {
                perfJson.put("memStates", memStates);
            }
            AppLog.logInfoShort("sdkPerf", "mem", perfJson.toString());
        } catch (JSONException e) {
            // A JSON failure drops the whole snapshot and logs only the exception message.
            BusinessLogUtils.error("sdkPerf", "logMemoryInfo-Error", ALCLogUtils.getExceptionMessage(e));
        }
    }

    /**
     * Synchronized, together with the locked block in onTick, so the check and set of monitoring
     * happen atomically and at most one delayed tick is pending; init only controls the start log
     * line.
     */
    public final synchronized void startMonitor(boolean init) {
        if (!this.memEnabled || this.handler == null) {
            BusinessLogUtils.warn("sdkPerf", "startMemMonitorError", "enableMonitor:" + this.memEnabled);
            return;
        }
        // A repeat call while a tick is pending returns without posting, which avoids duplicate
        // periodic logs.
        if (this.monitoring) return;
        this.monitoring = true;
        if (init) {
            BusinessLogUtils.info("sdkPerf", "startMemMonitor", "intervalTime:" + this.intervalMillis);
        }
        // The tick runs on the monitor's own looper thread, so logging never blocks the caller.
        this.handler.postDelayed(() -> this.onTick(), this.intervalMillis);
    }

    /**
     * The snapshot is taken while monitoring is still true, because logMemoryInfo returns early
     * when it is false.
     */
    private void onTick() {
        logMemoryInfo("time");
        // Clear the flag under the monitor lock so startMonitor posts the next tick.
        synchronized (this) {
            this.monitoring = false;
            startMonitor(false);
        }
    }

    /**
     * INSTANCE, and with it the config read, is created when the holder class is first loaded, and
     * class initialization guarantees a single creation.
     */
    public static final class InstanceHolder {
        public static final MemoryMonitor INSTANCE = new MemoryMonitor();
    }
}
