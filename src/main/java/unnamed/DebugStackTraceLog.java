/*
 * Holds a static switch, off by default, that gates printing of throwable stack traces to standard
 * error.
 */
package unnamed;

/**
 * 调试开关打开时才输出异常堆栈
 * */
public class DebugStackTraceLog {
    public static boolean debugEnabled = false;

    public DebugStackTraceLog() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logThrowable(Throwable throwable) {
        // Returns silently while the switch is off.
        if (!debugEnabled) {
            return;
        }
        throwable.printStackTrace();
    }

    public static void logMessage(String mag, String str) {
        if (!debugEnabled) {
        }
    }
}
