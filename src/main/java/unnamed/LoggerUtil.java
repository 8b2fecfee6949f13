package unnamed;

/**
 * Level checks shared by the Logger6 implementations.
 */
public final class LoggerUtil {

    private LoggerUtil() {
    }

    public static boolean isEnabled(Logger6 logger, LogLevel level) {
        switch (level) {
            case ERROR:
                return logger.isErrorEnabled();
            case WARN:
                return logger.isWarnEnabled();
            case INFO:
                return logger.isInfoEnabled();
            case DEBUG:
                return logger.isDebugEnabled();
            case TRACE:
                return logger.isTraceEnabled();
            default:
                return false;
        }
    }

    public static boolean isLevelEnabled(Logger6 logger, LogLevel level) {
        return isEnabled(logger, level);
    }
}
