package unnamed;

import java.util.Queue;

/**
 * Stands for a {@link ForwardingLogger} that has no delegate yet: every call, at every level, is
 * kept as a {@link RequestState} in the shared queue instead of being written.
 */
public class FallbackLogger implements Logger6 {

    public final ForwardingLogger logger;
    public final Queue<RequestState> queue;

    public FallbackLogger(ForwardingLogger logger, Queue<RequestState> queue) {
        this.logger = logger;
        this.queue = queue;
    }

    private void record(LogLevel level, String message, Object[] args, Throwable error) {
        RequestState state = new RequestState();
        state.setListener(level);
        state.setBody(logger);
        state.setArgs(args);
        state.onMessage(message);
        if (error != null) {
            state.onError(error);
        }
        queue.add(state);
    }

    @Override
    public boolean isEnabled(LogLevel level) {
        return true;
    }

    @Override
    public void debug(String message) {
        record(LogLevel.DEBUG, message, null, null);
    }

    @Override
    public void debug(String message, Object a0) {
        record(LogLevel.DEBUG, message, new Object[]{a0}, null);
    }

    @Override
    public void debug(String message, Object a0, Object a1) {
        record(LogLevel.DEBUG, message, new Object[]{a0, a1}, null);
    }

    @Override
    public void warn(String message, Object a0) {
        record(LogLevel.WARN, message, new Object[]{a0}, null);
    }

    @Override
    public void warn(String message, Object a0, Object a1) {
        record(LogLevel.WARN, message, new Object[]{a0, a1}, null);
    }

    @Override
    public void warn(String message, Throwable error) {
        record(LogLevel.WARN, message, null, error);
    }

    @Override
    public void error(String message) {
        record(LogLevel.ERROR, message, null, null);
    }

    @Override
    public void error(String message, Throwable error) {
        record(LogLevel.ERROR, message, null, error);
    }

    @Override
    public String getName() {
        return logger.getName();
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }
}
