/*
 * Executor backed by a ThreadPoolExecutor whose work queue is a PriorityTaskQueue, so waiting
 * tasks are held in that queue's order.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityExecutor2 implements Executor {

    public final BlockingQueue<Runnable> queue;

    /**
     * Shared by all instances, so thread numbers count up from 1 across every pool.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "PriorityExecutor #" + threadCounter.getAndIncrement());
        }
    };

    public final ThreadPoolExecutor executor;

    public PriorityExecutor2(int maxThreadCount) {
        super();
        this.queue = new PriorityTaskQueue<>();
        // maxThreadCount is the core size; threads above it, up to 256, end after one idle second.
        executor = new ThreadPoolExecutor(maxThreadCount,
                256,
                1L,
                TimeUnit.SECONDS,
                queue,
                THREAD_FACTORY);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    public boolean isBusy() {
        // True once active threads reach the core size.
        return executor.getActiveCount() >= executor.getCorePoolSize();
    }

    public void clearQueue() {
        if (queue != null) {
            queue.clear();
        }
    }
}
