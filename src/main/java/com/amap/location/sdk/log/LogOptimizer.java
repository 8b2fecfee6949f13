/*
 * Manages the cloud-configured log storage and its periodic report. configure must run first: it
 * reads the "opt" cloud config, initialises LogStorage with the main and sub JSON configs and
 * installs LogFacade.primaryWriter. Until configure succeeds, configured stays false, and the
 * write, counter, flush, upload and start calls do nothing. start then schedules reportTask on a
 * handler on the work looper, and netListener changes the report period when the network changes.
 * pause and resume stop and restart that schedule, but only in main mode.
 */
package com.amap.location.sdk.log;

import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.sdk.log.storage.LogStorage;
import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.storage.KeyValueStorer;

import org.json.JSONObject;

public class LogOptimizer {
    private static AmapHandler handler;
    private static KeyValueStorer storer;
    /**
     * Set only in configure, once the cloud config leaves logging enabled; every method gated on
     * enabled && configured is a no-op before then.
     */
    public static boolean configured;
    /**
     * Fallback configs handed to LogStorage.init when the cloud supplies none, or when the main
     * config is not valid JSON.
     */
    private static String defaultMainConfig = "{\"begin_main_type\":60,\"end_main_type\":60,\"file_max_size\":20480,\"max_cache_space\":52428800,\"cache_path\":\"pos_60\",\"sub_modules\":[{\"begin_sub_type\":0,\"end_sub_type\":0,\"n\":62,\"k\":\"e,w,s\"},{\"begin_sub_type\":1,\"end_sub_type\":1,\"n\":0,\"k\":\"i\"},{\"begin_sub_type\":2,\"end_sub_type\":2,\"n\":62,\"k\":\"r\"}]}";
    private static String defaultSubConfig = "{\"begin_main_type\":61,\"end_main_type\":61,\"max_cache_space\":52428800,\"file_max_size\":20480,\"cache_path\":\"pos_61\",\"sub_modules\":[{\"begin_sub_type\":0,\"end_sub_type\":0,\"n\":62,\"k\":\"e,w,s\"},{\"begin_sub_type\":1,\"end_sub_type\":1,\"n\":0,\"k\":\"i\"},{\"begin_sub_type\":2,\"end_sub_type\":2,\"n\":62,\"k\":\"r\"},{\"begin_sub_type\":3,\"end_sub_type\":3,\"f\":false,\"n\":2,\"k\":\"c\"}]}";
    /**
     * Report periods in milliseconds chosen by netListener: 60 s for network type 2 and 120 s for
     * any other nonzero type.
     */
    private static long wifiInterval = 60000L;
    private static long mobileInterval = 120000L;
    /**
     * Used both as the first-run delay in start and as the repeat period of reportTask;
     * netListener overwrites it.
     */
    private static long initialDelay = 120000L;
    /**
     * "main" unless configure was called in client mode; pause, resume and the upload steps in
     * stop and onModeChanged act only in main mode.
     */
    private static String mode = "main";
    private static boolean enabled = true;
    /**
     * Loaded from the "first" key of the key-value store in start; it stays true only until the
     * first start has saved false.
     */
    private static boolean firstRun = true;
    private static boolean paused = false;

    // Triggers a report and reschedules itself.
    private static Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            // If logging is disabled or not configured when the task runs, it does not reschedule
            // itself, so the cycle ends.
            if (LogOptimizer.isEnabled() && LogOptimizer.configured) {
                LocationManagerProxy.getInstance().setParams(10, null);
                if (LogOptimizer.getHandler() != null) {
                    // Removing before reposting keeps a single pending run. The delay is read from
                    // initialDelay on every run, so a change made by netListener applies from the
                    // next cycle.
                    LogOptimizer.getHandler().removeCallbacks(LogOptimizer.getReportTask());
                    LogOptimizer.getHandler().postDelayed(LogOptimizer.getReportTask(), LogOptimizer.getInitialDelay());
                }
            }

        }
    };

    public static long setInitialDelay(long delay) {
        initialDelay = delay;
        return delay;
    }

    public static void logCounter(int key, int delta) {
        if (enabled && configured) {
            LogStorage.addCounter(key, delta);
        }
    }

    public static void stop() {
        if (enabled && configured) {
            LogStorage.saveCache();
            if (mode.equals("main")) {
                LogStorage.triggerUpload();
            }
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static AmapHandler getHandler() {
        return handler;
    }

    public static Runnable getReportTask() {
        return reportTask;
    }

    public static long getInitialDelay() {
        return initialDelay;
    }

    public static long getWifiInterval() {
        return wifiInterval;
    }

    public static long getMobileInterval() {
        return mobileInterval;
    }

    /**
     * Created lazily on first use from the key-value storer manager and kept for later calls.
     */
    private static KeyValueStorer getStorer() {
        if (storer == null) {
            storer = AmapContext.getKeyValueStorerManager().create("OptRecordLogWrapper_sp");
        }

        return storer;
    }


    public static void configure(boolean clientMode) {
        // Runs once: calls after a successful setup are ignored. If the cloud sets "enable" to
        // false, nothing is initialised and configured stays false, so a later call reads the
        // cloud config again.
        if (!configured) {
            JSONObject root = AmapCloudManager.getInstance().getCloud("opt", new JSONObject());
            // Client mode clears the mode, so uploads and pause/resume are skipped.
            mode = clientMode ? "" : "main";
            enabled = root.optBoolean("enable", enabled);
            if (enabled) {
                String mainConfig = root.optString("main", defaultMainConfig);
                String subConfig = root.optString("", defaultSubConfig);
                wifiInterval = root.optLong("wifi", wifiInterval);
                mobileInterval = root.optLong("mobile", mobileInterval);

                // The parse only validates the main config; if it fails, both configs revert to
                // the defaults even when the sub config was valid.
                try {
                    new JSONObject(mainConfig);
                } catch (Exception e) {
                    mainConfig = defaultMainConfig;
                    subConfig = defaultSubConfig;
                }

                LogStorage.init(mainConfig, subConfig, clientMode);

                // Maps each level to a LogStorage level, with errors stored as level a. Each write
                // catches Throwable and logs it, so storage failures never reach the logger
                // thread. Debug entries are discarded.
                LogFacade.primaryWriter = new LogWriter() {
                    @Override
                    public void info(String tag, long timestamp, String message) {
                        try {
                            LogStorage.write(LogStorage.LogLevel.i, tag, timestamp, message, "");
                        } catch (Throwable e) {
                            ALLog.d(e);
                        }

                    }

                    @Override
                    public void warn(String tag, long timestamp, String message) {
                        try {
                            LogStorage.write(LogStorage.LogLevel.w, tag, timestamp, message, "");
                        } catch (Throwable e) {
                            ALLog.d(e);
                        }

                    }

                    @Override
                    public void error(String tag, long timestamp, String message) {
                        try {
                            LogStorage.write(LogStorage.LogLevel.a, tag, timestamp, message, "");
                        } catch (Throwable e) {
                            ALLog.d(e);
                        }

                    }

                    @Override
                    public void statistic(String tag, long timestamp, String message, String detail) {
                        try {
                            LogStorage.LogLevel level = LogStorage.LogLevel.s;
                            // A statistic is stored at level s only when LogStorage has a module
                            // for its detail; otherwise it is stored as a plain info entry without
                            // the detail.
                            if (LogStorage.getModule(level, detail) != null) {
                                LogStorage.write(level, tag, timestamp, message, detail);
                            } else {
                                LogStorage.write(LogStorage.LogLevel.i, tag, timestamp, message, "");
                            }
                        } catch (Throwable e) {
                            ALLog.d(e);
                        }

                    }

                    @Override
                    public void debug(String tag, long timestamp, String detail) {
                    }
                };
                configured = true;
            }
        }

    }

    public static void logBlockAsync(int type, byte[] data, String description) {
        if (enabled && configured) {
            try {
                LogStorage.writeBlock("", type, data, description);
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }

    }

    public static void start(boolean needCloudControl) {
        // Scheduling happens only when cloud control is not required. The handler is created
        // lazily on the work looper and reused by later calls.
        if (enabled && configured && !needCloudControl) {
            if (handler == null) {
                handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null);
            }

            if (handler != null) {
                // Example: the very first start posts reportTask after initialDelay (120000 ms
                // unless netListener changed it) and then stores first=false; every later start
                // posts it after 5000 ms.
                firstRun = getStorer().getBoolean("first", firstRun);
                handler.removeCallbacks(reportTask);
                handler.postDelayed(reportTask, firstRun ? initialDelay : 5000L);
                // The network listener is registered on the handler's looper, so netListener and
                // reportTask run on the same thread.
                AmapContext.getSignalManager().getPhoneStat().addStatusListener(netListener, handler.getLooper());
                if (firstRun) {
                    getStorer().putBoolean("first", false);
                    getStorer().save();
                }
            }
        }

    }

    public static void onModeChanged(boolean enter) {
        if (enabled && configured) {
            // Entering a mode saves the cache first; in main mode, both entering and leaving then
            // call LogStorage.checkUpload.
            if (enter) {
                LogStorage.saveCache();
            }

            if (mode.equals("main")) {
                LogStorage.checkUpload();
            }
        }

    }

    public static void flush() {
        if (enabled && configured) {
            LogStorage.flush();
        }

    }

    public static void resume() {
        if (mode.equals("main")) {
            // The paused flag makes pause and resume idempotent: a second pause, or a resume
            // without a pause, returns at once. resume runs the report after 200 ms, and the
            // normal period follows from there.
            if (!paused) {
                return;
            }

            if (handler != null) {
                handler.removeCallbacks(reportTask);
                handler.postDelayed(reportTask, 200L);
            }

            paused = false;
        }

    }

    public static void pause() {
        if (mode.equals("main")) {
            if (paused) {
                return;
            }

            if (handler != null) {
                handler.removeCallbacks(reportTask);
            }

            paused = true;
        }

    }

    public static void logBlock(int type, byte[] data, String description) {
        if (enabled && configured) {
            try {
                LogStorage.writeBlock("", type, data, description);
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }

    }

    // Adjusts the report interval to the current network type and reports at once.
    private static PhoneStatListener netListener = new PhoneStatListener() {
        private long startTime = AmapContext.getPlatformStatus().getElapsedRealtime();

        @Override
        public void onChange(long action, JSONObject detail) {
            // Acts only on action 4, the value getAction returns. A coarse network type of 0
            // leaves the schedule untouched. Otherwise the type picks the period and reportTask
            // runs at once; for example, type 2 sets 60000 ms, so reports then repeat every
            // minute.
            if (action == this.getAction()) {
                if (LogOptimizer.getHandler() != null) {
                    int networkType = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
                    if (networkType == 0) {
                        return;
                    }

                    LogOptimizer.setInitialDelay(networkType == 2 ? LogOptimizer.getWifiInterval() : LogOptimizer.getMobileInterval());
                    LogOptimizer.getHandler().removeCallbacks(LogOptimizer.getReportTask());
                    LogOptimizer.getHandler().post(LogOptimizer.getReportTask());
                }
            }

        }

        @Override
        public long getAction() {
            return 4L;
        }
    };

}
