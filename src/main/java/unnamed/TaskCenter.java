package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's shared executors: workerPool runs background jobs, higher priority first and in
 * arrival order within a priority.
 */
public final class TaskCenter {
    public static final TaskCenter executors = new TaskCenter();

    public final PriorityWorkerPool workerPool = new PriorityWorkerPool(Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors())));

    private TaskCenter() {
    }

    public static final class PriorityWorkerPool {
        private final ThreadPoolExecutor executor;
        private final AtomicLong sequence = new AtomicLong();

        PriorityWorkerPool(int threads) {
            final AtomicInteger count = new AtomicInteger();
            executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>(),
                    runnable -> new Thread(runnable, "TaskCenter-" + count.incrementAndGet()));
            executor.allowCoreThreadTimeOut(true);
        }

        public void execute(int priority, Runnable task) {
            executor.execute(new Job(priority, sequence.getAndIncrement(), task));
        }
    }

    private static final class Job implements Runnable, Comparable<Job> {
        final int priority;
        final long order;
        final Runnable task;

        Job(int priority, long order, Runnable task) {
            this.priority = priority;
            this.order = order;
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(Job other) {
            if (priority != other.priority) {
                return other.priority > priority ? 1 : -1;
            }
            return Long.compare(order, other.order);
        }
    }
}
