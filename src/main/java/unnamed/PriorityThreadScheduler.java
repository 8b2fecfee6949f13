/*
 * RxJava scheduler whose workers each wrap the given thread factory in an ExecutorWorker. The
 * default factory's priority comes from the rx3.newthread-priority system property, clamped to the
 * range 1 to 10 (so 15 becomes 10) and defaulting to normal priority.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadScheduler extends Scheduler {

    static {
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx3.newthread-priority",
                Thread.NORM_PRIORITY)));

        defaultThreadFactory = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public final ThreadFactory threadFactory;

    public PriorityThreadScheduler() {
        this(defaultThreadFactory);
    }

    public PriorityThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @NonNull
    @Override
    public Worker createWorker() {
        return new ExecutorWorker(threadFactory);
    }

    public static final RxThreadFactory defaultThreadFactory;

}
