package com.amap.api.services.support;

import com.amap.api.services.a.SlogRecorder;

/**
 * Records a log of a module through the slog engine; the same as SlogRecorder.record.
 */
public final class AlcLogConfig {
    public static void recordLog(int level, long module, String space, String prefix, String message, String sessionId,
                                 String deviceId, String subDeviceId, String traceId, int serialNo, String content) {
        SlogRecorder.record(level, module, space, prefix, message, sessionId, deviceId, subDeviceId, traceId, serialNo, content);
    }
}
