// Stand-in for the IM SDK's DPSEngine (its native engine is not to be had here): the engine object exists and keeps its
// settings, but it never starts and creates no user manager, so no one is ever signed in.
package com.alibaba.dingpaas.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DPSEngine {
    private static DPSEngine sInstance;
    private static DPSLogHandler sLogHandler;
    private static DPSLogLevel sLogLevel = DPSLogLevel.DPS_LOG_LEVEL_INFO;

    private final DPSSettingService settingService = new DPSSettingService();
    private final List<DPSModuleInfo> modules = new ArrayList<>();
    private boolean foreground = true;

    private DPSEngine() {
    }

    public static synchronized DPSEngine createDPSEngine() {
        if (sInstance == null) {
            sInstance = new DPSEngine();
        }
        return sInstance;
    }

    public static void setLogHandler(DPSLogLevel level, DPSLogHandler handler) {
        sLogLevel = level;
        sLogHandler = handler;
    }

    private static void log(String msg) {
        DPSLogHandler h = sLogHandler;
        if (h != null) {
            h.onLog(DPSLogLevel.DPS_LOG_LEVEL_WARNING, msg);
        }
    }

    public DPSSettingService getSettingService() {
        return settingService;
    }

    public void registerModule(DPSModuleInfo module) {
        if (module != null) {
            modules.add(module);
        }
    }

    /** Fails at once: the engine is not there. */
    public void start(DPSEngineStartListener listener) {
        log("start: engine unavailable");
        if (listener != null) {
            listener.onFailure(DPSError.engineUnavailable());
        }
    }

    /** No manager is ever created, so there is none for any user. */
    public DPSManager getDPSManager(DPSUserId userId) {
        return null;
    }

    public void createDPSManagerWithAppKey(DPSUserId userId, String appKey, HashMap<String, String> extras, DPSManagerCreateListener listener) {
        log("createDPSManager: engine unavailable");
        if (listener != null) {
            listener.onFailure(DPSError.engineUnavailable());
        }
    }

    public void onAppWillEnterForeground() {
        foreground = true;
    }

    public void onAppDidEnterBackground() {
        foreground = false;
    }
}
