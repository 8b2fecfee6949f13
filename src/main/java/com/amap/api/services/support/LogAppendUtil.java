package com.amap.api.services.support;

/**
 * Appends a detail (such as a stack trace) to a log line being built, then logs the line.
 */
public final class LogAppendUtil {
    private LogAppendUtil() {
    }

    public static void appendAndLog(StringBuilder builder, String detail, String level, String tag) {
        if (detail != null && detail.length() > 0) {
            builder.append(detail);
        }
        LevelLogUtil.log(level, tag, builder.toString());
    }
}
