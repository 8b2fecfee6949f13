/*
 * Schedules Rx tasks on one scheduled executor, built when the scheduler is constructed from a
 * thread factory. Direct and periodic tasks go straight to that executor. Each worker shares the
 * same executor but records its tasks in its own container, so disposing a worker cancels only
 * that worker's tasks. A rejected submission is passed to ExceptionHandler and returns
 * EmptyQueueDisposable.INSTANCE instead of a live task.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler that backs its Worker implementations by a single thread executor.
 */
public final class SingleThreadScheduler extends Scheduler {

    public static final RxThreadFactory threadFactory;

    public static final ScheduledExecutorService SHUTDOWN_EXECUTOR;

    static {
        // A zero-core pool that is shut down at once, so any task handed to it is rejected.
        SHUTDOWN_EXECUTOR = Executors.newScheduledThreadPool(0);
        SHUTDOWN_EXECUTOR.shutdown();

        // The priority comes from the rx3.single-priority system property, defaults to 5, and is
        // clamped to 1..10; for example, 42 becomes 10.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx3.single-priority",5)));
        threadFactory = new RxThreadFactory("RxSingleScheduler", priority, true);
    }

    public final AtomicReference<ScheduledExecutorService> executor;
    /**
     * Constructor for the shared Scheduler instances.
     */
    public SingleThreadScheduler() {
        this(threadFactory);
    }

    public SingleThreadScheduler(ThreadFactory threadFactory) {
        executor = new AtomicReference<>();
        // lazySet is enough here because the reference is written once during construction.
        this.executor.lazySet(createExecutor(threadFactory));
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return SchedulerUtils.newScheduledExecutor(threadFactory);
    }

    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run, long delay, TimeUnit unit) {
        ScheduledTask task = new ScheduledTask(ExceptionHandler.wrap(run), true);
        try {
            Future<?> f;
            // A zero or negative delay submits the task to run as soon as possible.
            if (delay <= 0L) {
                f = executor.get().submit(task);
            } else {
                f = executor.get().schedule(task, delay, unit);
            }
            // Linking the future lets disposing the returned task cancel the queued or running
            // work.
            task.trackTaskFuture(f);
        } catch (RejectedExecutionException ex) {
            ExceptionHandler.handle(ex);
            return EmptyQueueDisposable.INSTANCE;
        }

        return task;
    }

    @NonNull
    @Override
    public Worker createWorker() {
        // Every worker gets the same executor, so tasks from all workers share its threads and
        // queue.
        return new SingleWorker(executor.get());
    }

    @NonNull
    @Override
    public Disposable schedulePeriodicallyDirect(@NonNull Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decorated = ExceptionHandler.wrap(run);

        // scheduleAtFixedRate rejects non-positive periods, so a period of zero or less runs a
        // LoopingTask on the captured executor instead.
        if (period <= 0L) {
            final ScheduledExecutorService executor = this.executor.get();
            LoopingTask loopingTask = new LoopingTask(decorated, executor);
            try {
                Future<?> task;
                if (initialDelay <= 0L) {
                    task = executor.submit(loopingTask);
                } else {
                    task = executor.schedule(loopingTask, initialDelay, unit);
                }
                loopingTask.trackTaskFuture(task);
            } catch (RejectedExecutionException ex) {
                ExceptionHandler.handle(ex);
                return EmptyQueueDisposable.INSTANCE;
            }

            return loopingTask;
        }

        PeriodicTask task = new PeriodicTask(decorated, true);
        try {
            task.trackTaskFuture(executor.get().scheduleAtFixedRate(task, initialDelay, period, unit));
        } catch (RejectedExecutionException ex) {
            ExceptionHandler.handle(ex);
            return EmptyQueueDisposable.INSTANCE;
        }
        return task;
    }

    public static final class SingleWorker extends Worker {
        public final ScheduledExecutorService executor;

        public final DisposableContainer tasks;

        /**
         * Volatile so that a dispose on one thread is seen by schedule on another.
         */
        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new DisposableContainer();
        }

        @Override
        public void dispose() {
            // Repeated dispose calls do nothing after the first.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable action, long delayTime, @NonNull TimeUnit unit) {
            if (disposed) {
                return EmptyQueueDisposable.INSTANCE;
            }

            Runnable decoratedRun = ExceptionHandler.wrap(action);
            ScheduledRunnableTask run = new ScheduledRunnableTask(decoratedRun, tasks);
            // The task is added to the container before it is submitted, so disposing the worker
            // cancels it even while it is still queued.
            tasks.add(run);

            try {
                Future<?> f;
                if (delayTime <= 0L) {
                    f = executor.submit((Callable<Object>)run);
                } else {
                    f = executor.schedule((Callable<Object>)run, delayTime, unit);
                }
                run.trackSubmitFuture(f);
            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker and cancels its other pending tasks before
                // reporting the error.
                dispose();
                ExceptionHandler.handle(ex);
                return EmptyQueueDisposable.INSTANCE;
            }
            return run;
        }
    }
}
