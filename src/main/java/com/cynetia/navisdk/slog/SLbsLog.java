/*
 * Sends log records in the "lbs" space to SlogRecorder.record at four levels. Every call passes
 * the fixed value 1073741825L and the caller's tag, and puts lbsLogParams in the eighth slot,
 * which SALog leaves null.
 */
package com.cynetia.navisdk.slog;

import com.amap.api.services.a.SlogRecorder;
import com.cynetia.jni.alc.ALCLogLevel;

/**
 * @hide
 */
public class SLbsLog {
    /**
     * Sent as the third argument of every record call in this class.
     */
    private static final String SPACE = "lbs";

    public static void d(String tag_sctx, String functionName, String tag, String content, String lbsLogParams) {
        SlogRecorder.record(ALCLogLevel.LOG_DEBUG.getNum(), 1073741825L, SPACE, tag_sctx, functionName, tag, null, lbsLogParams, null, 0, content);
    }

    public static void e(String tag_sctx, String functionName, String tag, String content, String lbsLogParams) {
        SlogRecorder.record(ALCLogLevel.LOG_ERROR.getNum(), 1073741825L, SPACE, tag_sctx, functionName, tag, null, lbsLogParams, null, 0, content);
    }

    public static void i(String tag_sctx, String functionName, String tag, String content, String lbsLogParams) {
        SlogRecorder.record(ALCLogLevel.LOG_INFO.getNum(), 1073741825L, SPACE, tag_sctx, functionName, tag, null, lbsLogParams, null, 0, content);
    }

    public static void w(String tag_sctx, String functionName, String tag, String content, String lbsLogParams) {
        SlogRecorder.record(ALCLogLevel.LOG_WARN.getNum(), 1073741825L, SPACE, tag_sctx, functionName, tag, null, lbsLogParams, null, 0, content);
    }

}
