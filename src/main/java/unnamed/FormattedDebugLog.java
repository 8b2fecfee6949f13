package unnamed;

public class FormattedDebugLog {


    // 调试模式标志
    public static boolean enabled;

    public static void logDebug(String tag, Object... args) {
        if (!enabled) return;

        // A fresh Throwable records this method as frame 0, so frame 1 is the code that called
        // logDebug; logInfo and logWarning rely on the same layout.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        CallerInfo info = getCallerInfo(stackTrace);

        formatLog(info, tag, args);
        String fileName = info.fileName;

    }

    public static void logInfo(String tag, Object... args) {
        if (!enabled) return;

        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        CallerInfo info = getCallerInfo(stackTrace);

        formatLog(info, tag, args);
        String fileName = info.fileName;
    }

    public static void logWarning(String tag, Object... args) {
        if (!enabled) return;

        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        CallerInfo info = getCallerInfo(stackTrace);

        formatLog(info, tag, args);

        String fileName = info.fileName;

    }

    public static void logThrowable(Throwable throwable) {
        if (!enabled) return;

        // Reads the throwable's own trace, so frame 1 is the second frame where it was created,
        // not the caller of logThrowable.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        String fileName = getCallerInfo(stackTrace).fileName;

    }

    /**
     * 格式化日志消息
     */
    public static String formatLog(CallerInfo callerInfo, String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        sb.append("[")
                .append(callerInfo.methodName)
                .append("():")
                .append(callerInfo.lineNumber)
                .append("]")
                .append(formatMessage(tag, args));
        return sb.toString();
    }

    /**
     * 格式化日志消息（支持格式化参数）
     */
    public static String formatMessage(String message, Object... args) {
        // With no arguments the message is returned untouched, so a "%" in it is never parsed.
        // With arguments, a pattern that does not match them makes String.format throw.
        if (args.length == 0) {
            return message;
        }
        return String.format(message, args);
    }

    /**
     * 获取调用者信息
     */
    public static CallerInfo getCallerInfo(StackTraceElement[] stackTrace) {

        CallerInfo info = new CallerInfo();

        // A trace with fewer than two frames leaves fileName and methodName null and lineNumber 0.
        if (stackTrace.length > 1) {
            StackTraceElement caller = stackTrace[1];
            info.fileName = caller.getFileName();
            // Cuts the five characters of ".java", so "MainActivity.java" becomes "MainActivity".
            // Other suffixes are kept.
            if (info.fileName.endsWith(".java")) {
                info.fileName = info.fileName.substring(0, info.fileName.length() - 5);
            }
            info.methodName = caller.getMethodName();
            info.lineNumber = caller.getLineNumber();
        }
        return info;
    }

    /**
     * 调用者信息类
     */
    public static class CallerInfo {
        public String fileName;
        public String methodName;
        public int lineNumber;
    }
}
