/*
 * Forwards debug, error, info and warning messages to SlogRecorder.record under the space
 * "paas.audio". Each method passes the level number from ALCLogLevel, the fixed value 536870912L,
 * and null or 0 for the slots it does not use. The three-string overloads send an empty tag, and
 * the four-string overloads send the caller's tag. The class keeps no state beyond the constant
 * space string, so calls may come in any order.
 */
package com.cynetia.navisdk.slog;

import com.amap.api.services.a.SlogRecorder;
import com.cynetia.jni.alc.ALCLogLevel;

/**
 * @hide
 */
public class SALog {

    /**
     * Sent as the third argument of every record call in this class.
     */
    private static final String SPACE = "paas.audio";

    /**
     * This tag-less form puts an empty string, not null, in the sixth slot, so its record has the
     * same shape as the tagged overload's.
     */
    public static void d(String tag_sctx,String functionName, String content) {
        SlogRecorder.record(ALCLogLevel.LOG_DEBUG.getNum(), 536870912L, SPACE, tag_sctx, functionName, "", null, null, null, 0, content);

    }

    public static void e(String tag_sctx,String functionName, String content) {
        SlogRecorder.record(ALCLogLevel.LOG_ERROR.getNum(), 536870912L, SPACE, tag_sctx, functionName, "", null, null, null, 0, content);

    }

    public static void i(String tag_sctx,String functionName, String content) {
        SlogRecorder.record(ALCLogLevel.LOG_INFO.getNum(), 536870912L, SPACE, tag_sctx, functionName, "", null, null, null, 0, content);

    }

    public static void w(String tag_sctx,String functionName, String content) {
        SlogRecorder.record(ALCLogLevel.LOG_WARN.getNum(), 536870912L, SPACE, tag_sctx, functionName, "", null, null, null, 0, content);

    }

    /**
     * This works like the three-argument d, except that the caller's tag fills the sixth slot.
     */
    public static void d(String tag_sctx,String functionName, String tag, String content) {
        SlogRecorder.record(ALCLogLevel.LOG_DEBUG.getNum(), 536870912L, SPACE, tag_sctx, functionName, tag, null, null, null, 0, content);

    }

    public static void e(String tag_sctx,String functionName, String tag, String content) {
        SlogRecorder.record(ALCLogLevel.LOG_ERROR.getNum(), 536870912L, SPACE, tag_sctx, functionName, tag, null, null, null, 0, content);

    }

    public static void i(String tag_sctx,String functionName, String tag, String content) {
        SlogRecorder.record(ALCLogLevel.LOG_INFO.getNum(), 536870912L, SPACE, tag_sctx, functionName, tag, null, null, null, 0, content);

    }

    public static void w(String tag_sctx,String functionName, String tag, String content) {
        SlogRecorder.record(ALCLogLevel.LOG_WARN.getNum(), 536870912L, SPACE, tag_sctx, functionName, tag, null, null, null, 0, content);

    }
}
