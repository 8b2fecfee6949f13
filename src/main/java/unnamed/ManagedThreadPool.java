package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread pool made from a ThreadPoolConfig: its sizes, queue, keep-alive and the name its
 * threads carry ("name-1", "name-2", ...).
 */
public class ManagedThreadPool extends ThreadPoolExecutor {

    private static final long KEEP_ALIVE_SECONDS = 30L;

    /** The pool itself, for callers that hand their work to "the pool's executor". */
    public final ThreadPoolExecutor executor;

    private ManagedThreadPool(ThreadPoolConfig config, ThreadFactory threadFactory) {
        super(config.getCorePoolSize(), Math.max(config.getCorePoolSize(), config.getMaxPoolSize()),
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, config.getWorkQueue(), threadFactory);
        allowCoreThreadTimeOut(config.isAllowCoreThreadTimeOut());
        this.executor = this;
    }

    public static ManagedThreadPool create(ThreadPoolConfig config) {
        final String name = config.getThreadName();
        final AtomicInteger count = new AtomicInteger();
        return new ManagedThreadPool(config, runnable -> new Thread(runnable, name + "-" + count.incrementAndGet()));
    }
}
