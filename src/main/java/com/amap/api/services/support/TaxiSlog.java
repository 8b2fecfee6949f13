package com.amap.api.services.support;

import com.amap.api.services.a.SlogRecorder;
import com.cynetia.jni.alc.ALCLogLevel;

/**
 * Slog switches and the records of the "cynetia.taxi" log space.
 */
public final class TaxiSlog {
    /**
     * Whether recorded logs may be uploaded.
     */
    public static boolean uploadEnabled = true;
    /**
     * Whether business records are written.
     */
    public static boolean businessEnabled = true;
    /**
     * Whether performance records are written.
     */
    public static boolean perfEnabled = false;

    public static final long MODULE = 2147493651L;
    public static final String SPACE = "cynetia.taxi";

    /**
     * True while slog is off, so that nothing is recorded.
     */
    public static boolean isOff() {
        return !SearchFlags.enabled;
    }

    /**
     * Writes a business record when business records are on.
     */
    public static void business(ALCLogLevel level, String tag, String function, String subTag, String message) {
        if (!businessEnabled) {
            return;
        }
        record(level, tag, function, subTag, message);
    }

    /**
     * Writes a business record of the websocket and position-upload path, when business records
     * are on.
     */
    public static void socketBusiness(ALCLogLevel level, String tag, String function, String subTag, String message) {
        if (!businessEnabled) {
            return;
        }
        record(level, tag, function, subTag, message);
    }

    /**
     * Writes a record whatever the business switch says.
     */
    public static void record(ALCLogLevel level, String tag, String function, String subTag, String message) {
        SlogRecorder.record(level.getNum(), MODULE, SPACE, tag, function, subTag == null ? "" : subTag, null, null, null, 0, message);
    }
}
