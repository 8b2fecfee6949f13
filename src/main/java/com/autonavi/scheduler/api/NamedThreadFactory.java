/*
 * Creates normal-priority threads named GDSch- plus a static counter, giving GDSch-1, GDSch-2 and
 * so on.
 */
package com.autonavi.scheduler.api;

import java.util.concurrent.ThreadFactory;

/**
 * 设置线程名字为GDSch-X
 */
public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, "GDSch-" + ParallelTaskScheduler.AMapThreadPoolExecutor.threadCounter.incrementAndGet());
        t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
