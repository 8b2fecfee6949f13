/*
 * Runs a task repeatedly on an executor: each call runs the task once and then submits itself
 * again, until the task throws or dispose is called. Futures are kept in atomic references, and
 * dispose swaps each one for the shared cancelledFuture marker and cancels what was there before.
 * Once the marker is in place, any future later passed to a track method is cancelled immediately,
 * which stops a resubmission that races with dispose.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class LoopingTask implements Callable<Void>, Disposable {
    /**
     * A marker compared only by identity to mean that a reference is disposed. It wraps a no-op
     * and the shown code never runs it.
     */
    public static final FutureTask<Void> cancelledFuture;
    public final ExecutorService executor;
    public Thread runnerThread;
    public final Runnable task;
    public final AtomicReference<Future<?>> taskFuture;
    public final AtomicReference<Future<?>> submitFuture;


    static {
        FutureTask<Void> future = new FutureTask<>(Tasks.NO_OP, null);
        cancelledFuture = future;
    }

    public LoopingTask(final Runnable task, final ExecutorService executor) {
        this.task = task;
        taskFuture = new AtomicReference<>();
        submitFuture = new AtomicReference<>();
        this.executor = executor;
    }

    @Override
    public void dispose() {
        final Future andSet = taskFuture.getAndSet(LoopingTask.cancelledFuture);
        if (andSet != null && andSet != LoopingTask.cancelledFuture) {
            // Interrupts the running thread only when dispose comes from another thread, so a
            // dispose called from inside the task does not interrupt its own thread.
            andSet.cancel(runnerThread != Thread.currentThread());
        }
        final Future andSet2 = submitFuture.getAndSet(LoopingTask.cancelledFuture);
        if (andSet2 != null && andSet2 != LoopingTask.cancelledFuture) {
            andSet2.cancel(runnerThread != Thread.currentThread());
        }
    }

    /**
     * The compare-and-set loop makes sure a dispose between get and set is not lost: once the
     * marker is seen, the new future is cancelled instead of being stored.
     */
    public void trackSubmitFuture(final Future<?> future) {
        Future<?> future2;
        do {
            future2 = submitFuture.get();
            if (future2 == LoopingTask.cancelledFuture) {
                future.cancel(runnerThread != Thread.currentThread());
                return;
            }
        } while (!submitFuture.compareAndSet(future2, future));
    }

    public void trackTaskFuture(final Future<?> future) {
        Future<?> future2;
        do {
            future2 = taskFuture.get();
            if (future2 == LoopingTask.cancelledFuture) {
                future.cancel(runnerThread != Thread.currentThread());
                return;
            }
        } while (!taskFuture.compareAndSet(future2, future));
    }

    @Override
    public Void call() {
        // Recorded so that dispose and the track methods can tell whether they are running on the
        // looping thread.
        runnerThread = Thread.currentThread();
        try {
            task.run();
            runnerThread = null;
            // Resubmits itself after each successful run and tracks the new future so that dispose
            // can cancel the next run.
            trackSubmitFuture(executor.submit(this));
            return null;
        } catch (final Throwable t) {
            // A throwing task is reported and rethrown without being resubmitted, so the loop ends
            // at that point.
            runnerThread = null;
            ExceptionHandler.handleException(t);
            throw t;
        }
    }
}
