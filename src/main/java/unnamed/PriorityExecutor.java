/*
 * Runs tasks on a thread pool whose queue orders named tasks by descending priority and, within
 * one priority, by ascending index.
 */
package unnamed;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor implements NamedTaskQueue.TaskExecutor {

    public final ThreadPoolExecutor executor;
    public final PriorityBlockingQueue<Runnable> queue;

    public PriorityExecutor(final String queueName, int limit) {
        final Comparator<Runnable> comparator = new Comparator<Runnable>() {
            @Override
            public int compare(Runnable r0, Runnable r1) {
                if (r0 instanceof NamedTaskQueue.NamedRunnable && r1 instanceof NamedTaskQueue.NamedRunnable) {
                    // Subtracting r0 from r1 puts higher priority first: with priorities 5 and 2,
                    // compare(task2, task5) is 3, so task5 runs first. Equal priorities fall back
                    // to the smaller index.
                    int p = ((NamedTaskQueue.NamedRunnable) r1).priority - ((NamedTaskQueue.NamedRunnable) r0).priority;
                    if (p == 0) {
                        return ((NamedTaskQueue.NamedRunnable) r0).index - ((NamedTaskQueue.NamedRunnable) r1).index;
                    }
                    return p;
                }
                // Runnables that are not NamedRunnable compare as equal, so their order is left
                // to the queue.
                return 0;
            }
        };
        this.queue = new PriorityBlockingQueue<>(limit, comparator);
        // About a third of limit, rounded and never below one: limit 10 gives 3, and limit 1 gives
        // 1.
        int corePoolSize = Math.max((int) ((limit / 3.0) + 0.5), 1);
        int maximumPoolSize = limit;
        long keepAliveTime = 60;
        // The unbounded priority queue always accepts, so tasks wait in order rather than adding
        // threads beyond corePoolSize; the keep-alive is 60 ms.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                queue, new NamedTaskQueue.NamedThreadFactory(queueName));
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
