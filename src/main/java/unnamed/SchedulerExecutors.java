package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * Builds the single-thread executors that the scheduler workers run their tasks on.
 */
public final class SchedulerExecutors {
    private SchedulerExecutors() {
    }

    /** One thread from the factory; cancelled tasks leave the queue at once. */
    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, threadFactory);
        if (executor instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) executor).setRemoveOnCancelPolicy(true);
        }
        return executor;
    }
}
