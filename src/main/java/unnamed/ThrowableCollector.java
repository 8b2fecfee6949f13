/*
 * Atomic holder through which ExceptionHelper collects throwables and later terminates, handing
 * the result to the global error handler or to an observer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ThrowableCollector extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 3949248817947090603L;

    /**
     * A throwable that cannot be added goes to ExceptionHandler.handleError, and false is
     * returned.
     */
    public boolean tryAddThrowable(Throwable ex) {
        if (appendThrowable(ex)) {
            return true;
        }
        ExceptionHandler.handleError(ex);
        return false;
    }

    public boolean appendThrowable(Throwable ex) {
        return ExceptionHelper.addThrowable(this, ex);
    }

    public Throwable getThrowable() {
        return ExceptionHelper.terminate(this);
    }

    public void tryTerminateAndReport() {
        Throwable ex = getThrowable();
        if (ex != null) {
            if (ex == ExceptionHelper.TERMINATED) {
                return;
            }
            ExceptionHandler.handleError(ex);
        }
    }

    /**
     * Completes the consumer when nothing was collected, errors it with the collected throwable
     * otherwise, and signals nothing when already terminated.
     */
    public void tryTerminateToConsumer(Observer2<?> consumer) {
        Throwable ex = getThrowable();
        if (ex == null) {
            consumer.onComplete();
        } else if (ex != ExceptionHelper.TERMINATED) {
            consumer.onError(ex);
        }
    }
}
