/*
 * Forwards a message to the shared recorder under a fixed tag, reporting any thrown error instead
 * of letting it escape.
 */
package com.amap.api.services.support;

public final class AMapLogUtil {

    public static void logInfo(String src, String content) {
        try {
            NetRecorder.Holder.recorder.recordSLogD("AMapUtilCore", src, "", content);
        } catch (Throwable e) {
            CrashHandler.reportError("Log", "logI", e);
        }
    }
}
