/*
 * Two thread factories that differ only in name prefix and where the counter starts; each returns
 * an unstarted Thread that takes its daemon state and priority from the thread asking for it.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 线程名为 TaskScheduler#序号 的线程工厂
 */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * incrementAndGet from 0 makes the first name TaskScheduler#1; TaskScheduler.getSystemLoad
     * leaves threads with this prefix out of its count.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "TaskScheduler#" + counter.incrementAndGet());
    }

    /**
     * 线程工厂, 按照线程的创建序号来命名
     */
    public static final class JobThreadFactory implements ThreadFactory {

        /**
         * getAndIncrement from 1 makes the names run JobThP-1, JobThP-2 and so on.
         */
        public final AtomicLong threadCount = new AtomicLong(1L);

        @Override
        public final Thread newThread(Runnable task) {
            String name = "JobThP-" + this.threadCount.getAndIncrement();
            return new Thread(task, name);
        }
    }
}
