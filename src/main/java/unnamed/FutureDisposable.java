/*
 * Keeps the Future of a run of runnable in an atomic reference, so that disposal and the handing
 * in of a future can race without losing a cancel. Two sentinel tasks mark end states: once the
 * reference holds FINISHED, setFuture ignores new futures, and once it holds DISPOSED, any future
 * handed to setFuture is cancelled at once. dispose swaps in DISPOSED by compare-and-set and
 * cancels the real future it replaced. cancelFuture cancels without interrupt when the calling
 * thread is the one stored in runner.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    private static final long serialVersionUID = 1811839108042568751L;

    public final Runnable runnable;

    public Thread runner;

    public final boolean interruptOnCancel;

    /**
     * Sentinels compared by reference identity against the current value, never by equals.
     */
    public static final FutureTask<Void> FINISHED = new FutureTask<Void>(new EmptyRunnable(), null);

    public static final FutureTask<Void> DISPOSED = new FutureTask<Void>(new EmptyRunnable(), null);

    public FutureDisposable(Runnable runnable, boolean interruptOnCancel) {
        this.runnable = runnable;
        this.interruptOnCancel = interruptOnCancel;
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        if (f != FINISHED && f != DISPOSED) {
            // Only the caller whose compare-and-set wins cancels f, so one future is cancelled at
            // most once by dispose.
            if (compareAndSet(f, DISPOSED)) {
                // Null means no future has been set yet, so there is nothing to cancel.
                if (f != null) {
                    cancelFuture(f);
                }
            }
        }
    }

    public final void setFuture(Future<?> future) {
        // Loops until its compare-and-set succeeds or an end sentinel is seen; a lost race just
        // rereads the state.
        for (; ; ) {
            Future<?> f = get();

            if (f == FINISHED) {
                return;
            }
            if (f == DISPOSED) {
                cancelFuture(future);
                return;
            }

            if (compareAndSet(f, future)) {
                return;
            }
        }
    }

    public final void cancelFuture(Future<?> f) {
        // Interrupting here would interrupt the current thread itself, so when it is the runner
        // the future is cancelled without interrupt.
        if (runner == Thread.currentThread()) {
            f.cancel(false);
        } else {
            f.cancel(interruptOnCancel);
        }
    }

    @Override
    public String toString() {
        Future<?> f = get();
        String state;
        if (f == FINISHED) {
            state = "Finished";
        } else if (f == DISPOSED) {
            state = "Disposed";
        } else if (runner != null) {
            state = "Running on " + runner;
        } else {
            state = "Waiting";
        }
        return getClass().getSimpleName() + "[" + state + "]";
    }
}
