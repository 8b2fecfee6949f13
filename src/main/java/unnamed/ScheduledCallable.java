package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One task of a worker, run once by an executor. It sits in its parent (the worker's task set,
 * may be null) until it has run or is disposed, and leaves it then.
 */
public class ScheduledCallable implements Runnable, Callable<Object>, Disposable {
    private static final Object DONE = new Object();
    private static final Object DISPOSED = new Object();

    public final Runnable actual;
    public final ItemPredicate parent;
    /** null, the executor's Future, or DONE / DISPOSED. */
    public final AtomicReference<Object> state = new AtomicReference<>();
    public volatile Thread runner;

    public ScheduledCallable(Runnable actual, ItemPredicate parent) {
        this.actual = actual;
        this.parent = parent;
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            actual.run();
        } catch (Throwable ex) {
            SchedulerHooks.onError(ex);
        } finally {
            runner = null;
            Object o = state.get();
            if (o != DISPOSED && state.compareAndSet(o, DONE) && parent != null) {
                parent.canHandleItem(this);
            }
        }
    }

    public void trackFuture(Future<?> future) {
        for (;;) {
            Object o = state.get();
            if (o == DONE) {
                return;
            }
            if (o == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (state.compareAndSet(o, future)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        for (;;) {
            Object o = state.get();
            if (o == DONE || o == DISPOSED) {
                return;
            }
            if (state.compareAndSet(o, DISPOSED)) {
                if (o != null) {
                    ((Future<?>) o).cancel(runner != Thread.currentThread());
                }
                if (parent != null) {
                    parent.canHandleItem(this);
                }
                return;
            }
        }
    }
}
