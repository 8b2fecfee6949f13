package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background threads: a shared pool (getInstance, io), one shared single thread
 * (singleThread, tasks run one at a time in order) and a thread per task (newThread). from wraps
 * any executor as a Scheduler for the task chains.
 */
public class BackgroundExecutor implements Executor {
    public final ScheduledExecutorService executor;
    /** Whether each task gets a thread of its own rather than one from the executor. */
    public final boolean threadPerTask;

    public BackgroundExecutor(ScheduledExecutorService executor, boolean threadPerTask) {
        this.executor = executor;
        this.threadPerTask = threadPerTask;
    }

    public static BackgroundExecutor getInstance() {
        return Holder.INSTANCE;
    }

    public static BackgroundExecutor singleThread() {
        return SingleHolder.INSTANCE;
    }

    public static BackgroundExecutor newThread() {
        return NewThreadHolder.INSTANCE;
    }

    /** The shared pool as a Scheduler. */
    public static Scheduler io() {
        return IoHolder.INSTANCE;
    }

    public static Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor);
    }

    @Override
    public void execute(Runnable task) {
        if (threadPerTask) {
            new Thread(task, "BackgroundExecutor-new").start();
        } else {
            executor.execute(task);
        }
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public void post(Runnable task) {
        execute(task);
    }

    public void postDelay(final Runnable task, long delay, TimeUnit unit) {
        if (!threadPerTask) {
            executor.schedule(task, delay, unit);
            return;
        }
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                execute(task);
            }
        }, delay, unit);
    }

    public static ScheduledExecutorService newPool(final String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        return Executors.newScheduledThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Runs each task on the executor, after its delay (timed on the shared pool's timer).
     */
    public static class ExecutorScheduler extends Scheduler {
        public final Executor executor;

        public ExecutorScheduler(Executor executor) {
            this.executor = executor;
        }

        @Override
        public Worker createWorker() {
            return new ExecutorWorker(executor);
        }
    }

    public static class ExecutorWorker extends Scheduler.Worker {
        public final Executor executor;
        public final DisposableContainer tasks = new DisposableContainer();
        public volatile boolean disposed;

        public ExecutorWorker(Executor executor) {
            this.executor = executor;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyQueueDisposable.INSTANCE;
            }
            final WorkerRunnable task = new WorkerRunnable(run, tasks);
            tasks.add(task);
            if (delay <= 0) {
                executor.execute(task);
            } else {
                Holder.INSTANCE.executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        executor.execute(task);
                    }
                }, delay, unit);
            }
            return task;
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }
    }

    /** One task of a worker: runs once unless disposed first, then leaves the worker's set. */
    public static class WorkerRunnable implements Runnable, Disposable {
        public final Runnable actual;
        public final DisposableContainer parent;
        public volatile boolean disposed;

        public WorkerRunnable(Runnable actual, DisposableContainer parent) {
            this.actual = actual;
            this.parent = parent;
        }

        @Override
        public void run() {
            if (disposed) {
                return;
            }
            try {
                actual.run();
            } finally {
                parent.canHandleItem(this);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }

    public static class Holder {
        public static final BackgroundExecutor INSTANCE = new BackgroundExecutor(
                newPool("BackgroundExecutor", Math.max(2, Runtime.getRuntime().availableProcessors())), false);
    }

    public static class SingleHolder {
        public static final BackgroundExecutor INSTANCE = new BackgroundExecutor(newPool("BackgroundExecutor-single", 1), false);
    }

    public static class NewThreadHolder {
        public static final BackgroundExecutor INSTANCE = new BackgroundExecutor(Holder.INSTANCE.executor, true);
    }

    public static class IoHolder {
        public static final Scheduler INSTANCE = new ExecutorScheduler(Holder.INSTANCE);
    }
}
