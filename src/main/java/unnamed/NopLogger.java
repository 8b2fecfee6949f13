/*
 * Logger that drops every message and reports every level as disabled.
 */
package unnamed;

/**
 * No-operation Logger implementation for valid NOP Case.
 *
 */
public class NopLogger extends NamedType implements LoggerApi {

    private static final long serialVersionUID = -517220405410904473L;

    /**
     * Shared instance; the class holds no state, so one object can serve every caller.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public String getName() {
        // Returns the fixed name NOP for every instance.
        return "NOP";
    }

    @Override
    public final void debug(String msg) {
    }

    @Override
    public final void error(String msg) {
    }

    @Override
    public final void error(String msg, Throwable t) {
    }

    @Override
    public final void warn(String msg) {
    }

    @Override
    public final void warn(String msg, Throwable t) {
    }

    /**
     * All five level checks return false, so callers that test a level before building a message
     * skip that work.
     */
    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }

    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override
    public final void warn(String format, Object arg) {
    }

    @Override
    public final void warn(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void debug(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void debug(String format, Object arg1) {
    }
}
