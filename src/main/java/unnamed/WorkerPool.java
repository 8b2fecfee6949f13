package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small pool for start-up jobs; its threads end when idle.
 */
public final class WorkerPool {
    private static final AtomicInteger COUNT = new AtomicInteger();

    public static final ExecutorService instance = createPool();

    private WorkerPool() {
    }

    private static ExecutorService createPool() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                runnable -> new Thread(runnable, "WorkerPool-" + COUNT.incrementAndGet()));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
