package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared pool that runs the off-main-thread startup tasks; its threads end when idle.
 */
public final class ExecutorHolder {

    private static volatile ExecutorHolder instance;

    private final ThreadPoolExecutor executor;

    private ExecutorHolder() {
        int cores = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 4));
        final AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(cores, cores, 5, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "startup-" + count.incrementAndGet());
                    }
                });
        executor.allowCoreThreadTimeOut(true);
    }

    public static ExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                }
            }
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
