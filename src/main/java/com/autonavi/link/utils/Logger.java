package com.autonavi.link.utils;

import android.util.Log;

/**
 * Log of the link (phone to car) connections. Messages may hold "{?}" placeholders, filled in
 * order with the arguments; a Throwable argument also logs its stack trace.
 */
public final class Logger {
    private static final String PLACEHOLDER = "{?}";
    private static volatile boolean sEnabled = true;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String tag, String msg, Object... args) {
        if (sEnabled) {
            Log.d(tag, format(msg, args), throwableOf(args));
        }
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args), throwableOf(args));
    }

    static String format(String msg, Object... args) {
        if (msg == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int argIndex = 0;
        int at;
        while (argIndex < args.length && (at = msg.indexOf(PLACEHOLDER, from)) >= 0) {
            sb.append(msg, from, at).append(args[argIndex++]);
            from = at + PLACEHOLDER.length();
        }
        sb.append(msg.substring(from));
        return sb.toString();
    }

    private static Throwable throwableOf(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }
}
