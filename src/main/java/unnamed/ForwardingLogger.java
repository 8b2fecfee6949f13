/*
 * A named Logger6 that forwards each call to whatever getLogger picks. That is the delegate once
 * setDelegate has supplied one; otherwise it is NopLogger.INSTANCE when allowFallback is true, or
 * one cached FallbackLogger over the queue when it is false. logEvent instead calls the delegate's
 * public log(LogEvent) through reflection when its class has one. Equality and hash use only the
 * name.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

public class ForwardingLogger implements Logger6 {

    public final String name;
    public final Queue<RequestState> queue;
    public final boolean allowFallback;
    /**
     * Marked volatile so a delegate set on one thread is seen by logging calls on other threads.
     */
    public volatile Logger6 delegate;
    /**
     * Null until checkLogMethod first runs. It then caches whether that delegate's class had
     * log(LogEvent), and a later setDelegate is not re-checked.
     */
    public Boolean isLoggable;

    public Method logMethod;

    public FallbackLogger fallbackLogger;

    public ForwardingLogger(String name, Queue<RequestState> queue, boolean allowFallback) {
        this.name = name;
        this.queue = queue;
        this.allowFallback = allowFallback;
    }

    @Override
    public String getName() {
        return name;
    }

    public Logger6 getLogger() {
        if (this.delegate != null) {
            return delegate;
        }

        if (allowFallback) {
            return NopLogger.INSTANCE;
        }

        return createFallbackLogger();
    }

    /**
     * Built on first need and reused, so all calls made without a delegate share one instance.
     */
    public final Logger6 createFallbackLogger() {
        if (this.fallbackLogger == null) {
            this.fallbackLogger = new FallbackLogger(this, queue);
        }

        return this.fallbackLogger;
    }

    public void setDelegate(Logger6 delegate) {
        this.delegate = delegate;
    }

    public boolean hasNoDelegate() {
        return delegate == null;
    }

    public boolean isNopDelegate() {
        return delegate instanceof NopLogger;
    }

    /**
     * Needs a delegate already set, since checkLogMethod reads its class. Any reflective failure,
     * including an exception thrown inside log, is dropped here and never reaches the caller.
     */
    public void logEvent(LogEvent logEvent) {
        if (checkLogMethod()) {
            try {
                logMethod.invoke(delegate, logEvent);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            }
        }
    }

    /**
     * getMethod finds only public methods, inherited ones included; its answer is cached in
     * isLoggable.
     */
    public boolean checkLogMethod() {
        if (isLoggable != null) {
            return isLoggable;
        }

        try {
            logMethod = delegate.getClass().getMethod("log", LogEvent.class);
            isLoggable = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            isLoggable = Boolean.FALSE;
        }

        return isLoggable;
    }

    @Override
    public void error(String msg) {
        getLogger().error(msg);
    }

    @Override
    public boolean isEnabled(LogLevel level) {
        return getLogger().isEnabled(level);
    }

    @Override
    public void error(String msg, Throwable t) {
        getLogger().error(msg, t);
    }

    @Override
    public void warn(String msg) {
        getLogger().warn(msg);
    }

    @Override
    public void warn(String msg, Throwable t) {
        getLogger().warn(msg, t);
    }

    @Override
    public boolean isTraceEnabled() {
        return getLogger().isTraceEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return getLogger().isInfoEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return getLogger().isErrorEnabled();
    }

    @Override
    public boolean isDebugEnabled() {
        return getLogger().isDebugEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return getLogger().isWarnEnabled();
    }

    @Override
    public void debug(String msg) {
        getLogger().debug(msg);
    }

    @Override
    public void debug(String msg, Object param) {
        getLogger().debug(msg, param);
    }

    @Override
    public void debug(String msg, Object param1, Object param2) {
        getLogger().debug(msg, param1, param2);
    }

    @Override
    public void warn(String pattern, Object param1) {
        getLogger().warn(pattern, param1);
    }

    @Override
    public void warn(String pattern, Object param1, Object param2) {
        getLogger().warn(pattern, param1, param2);
    }

    /**
     * Hash and equals use only the name, e.g. two loggers named "net" are equal whatever their
     * delegates or queues.
     */
    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || ForwardingLogger.class != obj.getClass()) {
            return false;
        }

        ForwardingLogger other = (ForwardingLogger) obj;
        if (!name.equals(other.name)) {
            return false;
        }

        return true;
    }

}
