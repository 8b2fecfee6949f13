/*
 * Static logging helpers gated by the debugEnabled flag, which starts false. The level methods
 * write nothing whether the flag is on or off, and the stack-trace helpers turn a Throwable into
 * text.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class Logger7 {
    public static boolean debugEnabled;

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            // 不输出日志
        }
    }

    public static void logError(String tag, String msg, Throwable error) {
        if (debugEnabled) {
            // 不输出日志
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debugEnabled) {
            // 不输出日志
        }
    }

    public static void logWarn(String tag, String msg) {
        if (debugEnabled) {
            // 不输出日志
        }
    }

    /**
     * 获取异常堆栈字符串
     */
    public static String getStackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Returns "" for null input or when any throwable in the cause chain is an
     * UnknownHostException, and otherwise the full printed trace. For example, an IOException
     * caused by an UnknownHostException yields "".
     */
    public static String getStackTraceSafe(Throwable e) {
        if (e == null) {
            return "";
        }
        Throwable cur = e;
        while (cur != null) {
            if (cur instanceof UnknownHostException) {
                return "";
            }
            cur = cur.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static void logVerbose(String tag, String msg) {
        if (debugEnabled) {
            // 不输出日志
        }
    }

    public static void error(Throwable e) {
        logException(e);
    }

    /**
     * Does nothing unless debugEnabled is true, and then only builds the trace text with
     * Log.getStackTraceString.
     */
    public static void logException(Throwable e) {
        if (!debugEnabled) return;
        Log.getStackTraceString(e);
    }

}
