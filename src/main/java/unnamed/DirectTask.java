package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task handed straight to an executor: it runs once, and disposing it cancels its future
 * (interrupting a running task when asked to).
 */
public final class DirectTask extends AtomicReference<Future<?>> implements Runnable, Disposable {
    public final Runnable actual;
    public final boolean interruptOnCancel;
    public volatile boolean disposed;
    public volatile boolean finished;

    public DirectTask(Runnable actual, boolean interruptOnCancel) {
        this.actual = actual;
        this.interruptOnCancel = interruptOnCancel;
    }

    /** Keeps the future; cancels it at once when the task was disposed before. */
    public void trackFuture(Future<?> future) {
        set(future);
        if (disposed) {
            future.cancel(interruptOnCancel);
        }
    }

    @Override
    public void run() {
        if (disposed) {
            return;
        }
        try {
            actual.run();
        } catch (Throwable e) {
            ExceptionHandler.onError(e);
        } finally {
            finished = true;
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Future<?> future = get();
        if (future != null && !finished) {
            future.cancel(interruptOnCancel);
        }
    }
}
