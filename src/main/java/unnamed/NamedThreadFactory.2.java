package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 线程工厂, 按照线程的创建序号来命名
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicLong threadCount = new AtomicLong(1L);

    @Override
    public final Thread newThread(Runnable task) {
        // Names run JobThP-1, JobThP-2 and so on; getAndIncrement keeps them unique across
        // threads.
        String name = "JobThP-" + this.threadCount.getAndIncrement();
        return new Thread(task, name);
    }
}
