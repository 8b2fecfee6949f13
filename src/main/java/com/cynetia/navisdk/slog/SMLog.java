/*
 * Static wrappers that forward map-module log entries to SlogRecorder.record, at the level chosen
 * by the method name and with a fixed type value of 2.
 */
package com.cynetia.navisdk.slog;

import com.amap.api.services.a.SlogRecorder;
import com.cynetia.jni.alc.ALCLogLevel;

public class SMLog {

    private static final String MODULE_NAME = "map";
    public static void d(String subModule, String tag, String orderId, String message, String commonParams) {
        SlogRecorder.record(ALCLogLevel.LOG_DEBUG.getNum(), 2L, MODULE_NAME, subModule, tag, orderId, null, commonParams, null, 0, message);
    }
    /**
     * i and e pass null for the common parameters, while d and w forward the caller's
     * commonParams.
     */
    public static void i(String subModule, String operation, String orderId, String message) {
        SlogRecorder.record(ALCLogLevel.LOG_INFO.getNum(), 2L, MODULE_NAME, subModule, operation, orderId, null, null, null, 0, message);
    }
    public static void w(String subModule, String tag, String orderId, String message, String commonParams) {
        SlogRecorder.record(ALCLogLevel.LOG_WARN.getNum(), 2L, MODULE_NAME, subModule, tag, orderId, null, commonParams, null, 0, message);
    }
    public static void e(String subModule, String tag, String orderId, String message) {
        SlogRecorder.record(ALCLogLevel.LOG_ERROR.getNum(), 2L, MODULE_NAME, subModule, tag, orderId, null, null, null, 0, message);
    }
}
