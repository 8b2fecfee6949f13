package unnamed;

/**
 * Levels of the Logger6 loggers, most severe first.
 */
public enum LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE
}
