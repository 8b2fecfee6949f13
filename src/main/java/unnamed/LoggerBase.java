/*
 * Base logger that implements the level methods of Logger6: each checks its enabled flag, then
 * passes through one of three helpers into the single abstract logFormatted. Subclasses supply
 * only that method. Serialization keeps the name and resolves back to the factory's logger.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class LoggerBase implements Logger6, Serializable {
    private static final long serialVersionUID = -2529255052481744503L;

    public String name;

    @Override
    public String getName() {
        return this.name;
    }

    public final void logWithException(LogLevel level, SerializableMarker marker, String msg, Throwable th) {
        logFormatted(level, marker, msg, null, th);
    }

    /**
     * A Throwable in the last slot is taken as the exception, not a format argument: (msg, x, ex)
     * formats with {x} and passes ex.
     */
    public final void logWithArgs(LogLevel level, SerializableMarker marker, String msg, Object arg1, Object arg2) {
        if (arg2 instanceof Throwable) {
            logFormatted(level, marker, msg, new Object[]{arg1}, (Throwable) arg2);
        } else {
            logFormatted(level, marker, msg, new Object[]{arg1, arg2}, null);
        }
    }

    /**
     * The single argument is wrapped in a one-element array with no exception.
     */
    public final void logWithArg(LogLevel level, SerializableMarker marker, String msg, Object arg) {
        logFormatted(level, marker, msg, new Object[]{arg}, null);
    }

    public abstract void logFormatted(LogLevel level, SerializableMarker marker, String msg, Object[] obj, Throwable th);

    @Override
    public boolean isEnabled(LogLevel level) {
        // Delegated to LoggerUtil, so the enabled rule is not defined in this class.
        return LoggerUtil.isEnabled(this, level);
    }

    @Override
    public void error(String msg) {
        // Error output is gated by the error check.
        if (isErrorEnabled()) {
            logWithException(LogLevel.ERROR, null, msg, null);
        }
    }

    @Override
    public void error(String msg, Throwable th) {
        if (isErrorEnabled()) {
            logWithException(LogLevel.ERROR, null, msg, th);
        }
    }

    @Override
    public void debug(String msg) {
        if (isDebugEnabled()) {
            logWithException(LogLevel.TRACE, null, msg, null);
        }
    }

    @Override
    public void debug(String format, Object arg) {
        if (isDebugEnabled()) {
            logWithArg(LogLevel.TRACE, null, format, arg);
        }
    }

    @Override
    public void warn(String format, Object arg) {
        if (isWarnEnabled()) {
            // This warn logs at ERROR.
            logWithArg(LogLevel.ERROR, null, format, arg);
        }
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        if (isWarnEnabled()) {
            logWithArgs(LogLevel.WARN, null, format, arg1, arg2);
        }
    }

    @Override
    public void warn(String msg, Throwable th) {
        if (isWarnEnabled()) {
            logWithException(LogLevel.WARN, null, msg, th);
        }
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        if (isDebugEnabled()) {
            logWithArgs(LogLevel.TRACE, null, format, arg1, arg2);
        }
    }

    /**
     * On deserialization the stream copy is replaced by the logger LoggerFactory returns for the
     * same name.
     */
    public Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(getName());
    }
}
