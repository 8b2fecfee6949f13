/*
 * Declares a logger with a level check, debug and warn calls taking up to two arguments or a
 * throwable, error calls, per-level enabled checks and a name; warn(String) is its only default
 * method.
 */
package unnamed;

public interface Logger6 {

    boolean isEnabled(LogLevel level);

    void debug(String message);

    void debug(String message, Object a0);

    void debug(String message, Object a0, Object a1);

    /** A warning without arguments; by default the same as warning with no throwable. */
    default void warn(String message) {
        // The cast selects the warn(String, Throwable) overload rather than warn(String, Object).
        warn(message, (Throwable) null);
    }

    void warn(String message, Object a0);

    void warn(String message, Object a0, Object a1);

    void warn(String message, Throwable error);

    void error(String message);

    void error(String message, Throwable error);

    String getName();

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

}
