package unnamed;

/**
 * One log call captured as data: level, logger, message with its arguments, the throwable and
 * when and where it was made. {@link ForwardingLogger} passes such events on to delegates that
 * have a {@code log(LogEvent)} method.
 */
public interface LogEvent {
    LogLevel getLevel();

    String getLoggerName();

    String getMessage();

    Object[] getArgumentArray();

    Throwable getThrowable();

    long getTimeStamp();

    String getThreadName();
}
