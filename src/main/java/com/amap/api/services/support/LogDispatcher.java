package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;

/**
 * Records of the app's own modules into the slog engine.
 */
public final class LogDispatcher {
    /**
     * Set once the log engine is initialised; nothing is recorded before.
     */
    public static volatile boolean enabled;
    /**
     * Whether the cloud record config is switched on.
     */
    public static volatile boolean cloudEnabled;

    /**
     * True while slog is off.
     */
    public static boolean isClosed() {
        return TaxiSlog.isOff();
    }

    public static boolean isEnabled() {
        return cloudEnabled;
    }

    public static void log(ALCLogLevel level, String module, String function, String subTag, String message) {
        if (enabled && !isClosed()) {
            TaxiSlog.business(level, module, function, subTag, message);
        }
    }

    public static void record(ALCLogLevel level, String module, String function, String subTag, String message) {
        log(level, module, function, subTag, message);
    }

    /**
     * Records even when business records are switched off.
     */
    public static void recordImmediate(ALCLogLevel level, String module, String function, String subTag, String message) {
        if (enabled && !isClosed()) {
            TaxiSlog.record(level, module, function, subTag, message);
        }
    }
}
