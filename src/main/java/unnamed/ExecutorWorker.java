/*
 * Runs Runnables on one ScheduledExecutorService built from a caller-supplied ThreadFactory and
 * returns a Disposable handle for each task. Plain and delayed work goes through scheduleActual,
 * which wraps the action, may register it with a parent ItemPredicate, and stores the executor's
 * Future in the task. scheduleDirect and scheduleAtFixedRate use their own task types in the same
 * way. Every path reports a RejectedExecutionException through ExceptionHandler instead of
 * throwing it. Only schedule checks the disposed flag; the other entry points rely on the
 * shut-down executor rejecting new tasks.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ExecutorWorker extends Scheduler.Worker implements Disposable {

    public final ScheduledExecutorService executor;

    /**
     * Volatile so that a dispose or shutdown on one thread is seen by schedule calls on other
     * threads.
     */
    public volatile boolean disposed;

    /**
     * Constructor that takes a ThreadFactory to be wrapped by the {@link java.util.concurrent.ScheduledExecutorService}.
     *
     * @param threadFactory the thread factory to use
     */
    public ExecutorWorker(ThreadFactory threadFactory) {
        this.executor = SchedulerExecutors.createExecutor(threadFactory);
    }

    @Override
    public Disposable schedule(Runnable run) {
        // A delay of 0 always takes the submit branch in scheduleActual, so the null TimeUnit is
        // never read.
        return schedule(run, 0L, null);
    }

    @Override
    public Disposable schedule(Runnable action, long delayTime, @NonNull TimeUnit unit) {

        // After dispose or shutdown no task is created, and the shared empty handle is returned.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        return scheduleActual(action, delayTime, unit, null);
    }

    public Disposable scheduleDirect(final Runnable run, long delayTime, TimeUnit unit) {
        DirectTask task = new DirectTask(ExceptionHandler.wrapRunnable(run), true);
        try {
            Future<?> f;
            if (delayTime <= 0L) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delayTime, unit);
            }
            // The Future is stored only after submission succeeds, so the returned task holds the
            // executor's Future.
            task.trackFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            ExceptionHandler.reportError(ex);
            // On rejection the task is dropped and an empty handle is returned. scheduleActual
            // instead still returns its task.
            return EmptyDisposable.INSTANCE;
        }
    }

    @NonNull
    public ScheduledCallable scheduleActual(final Runnable run, long delayTime,
                                            @NonNull TimeUnit unit,
                                            @Nullable ItemPredicate parent) {

        Runnable decoratedRun = ExceptionHandler.wrapRunnable(run);

        ScheduledCallable sr = new ScheduledCallable(decoratedRun, parent);

        // When a parent is given and refuses the task, the task is returned without ever being
        // submitted.
        if (parent != null) {
            if (!parent.acceptItem(sr)) {
                return sr;
            }
        }

        Future<?> f;
        try {
            if (delayTime <= 0) {
                f = executor.submit((Callable<Object>) sr);
            } else {
                f = executor.schedule((Callable<Object>) sr, delayTime, unit);
            }
            sr.trackFuture(f);
        } catch (RejectedExecutionException ex) {
            // A rejected task is handed back to the parent through canHandleItem, the error is
            // reported, and the task is still returned to the caller.
            if (parent != null) {
                parent.canHandleItem(sr);
            }
            ExceptionHandler.reportError(ex);
        }

        return sr;
    }

    @Override
    public void dispose() {
        // dispose interrupts running tasks and drops queued ones through shutdownNow, while
        // shutdown lets submitted tasks finish. Whichever runs first sets disposed, so the other
        // then does nothing.
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    public void shutdown() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }

    public Disposable scheduleAtFixedRate(Runnable run, long first, long period, TimeUnit unit) {

        Runnable decoratedRun = ExceptionHandler.wrapRunnable(run);

        // ScheduledExecutorService.scheduleAtFixedRate rejects a period of zero or less with
        // IllegalArgumentException, so those cases use a LoopingTask that is given the executor.
        if (period <= 0L) {
            LoopingTask ls = new LoopingTask(decoratedRun, executor);

            Future<?> f;
            try {
                if (first <= 0) {
                    f = executor.submit(ls);
                } else {
                    f = executor.schedule(ls, first, unit);
                }
                ls.trackTaskFuture(f);
            } catch (RejectedExecutionException ex) {
                ExceptionHandler.reportError(ex);
                return EmptyDisposable.INSTANCE;
            }

            return ls;
        }

        PeriodicTask periodicTask = new PeriodicTask(decoratedRun, true);

        try {
            Future<?> f = executor.scheduleAtFixedRate(periodicTask, first, period, unit);

            periodicTask.trackFuture(f);
        } catch (RejectedExecutionException ex) {
            ExceptionHandler.reportError(ex);
            return EmptyDisposable.INSTANCE;
        }

        return periodicTask;
    }
}
