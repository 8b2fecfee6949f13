/*
 * Runs tasks on a PriorityExecutor, giving each a thread name and sequence number. execute wraps a
 * task in a NamedRunnable, which renames the running thread for the duration of the task and
 * restores the old name afterwards. The sequence counter is shared by all calls and is guarded by
 * the queue's lock. NamedThreadFactory builds threads with numbered names.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedTaskQueue {

    public static class NamedRunnable implements Runnable {

        public String threadName;

        public Runnable task;

        public int priority;

        public int index;

        public NamedRunnable(Runnable task, int priority, String threadName, int index) {
            super();
            this.threadName = threadName;
            this.task = task;
            this.priority = priority;
            this.index = index;
        }

        @Override
        public void run() {
            // The old name is saved so that a pooled thread gets its own name back once the task
            // ends.
            Thread thread = Thread.currentThread();
            String oldName = thread.getName();
            if (!TextUtils.isEmpty(threadName)) {
                thread.setName(threadName);
            }

            task.run();
            thread.setName(oldName);
        }
    }

    public TaskExecutor executor;

    /**
     * Count of tasks accepted so far; it supplies both the name suffix and the index.
     */
    public int sequence = 0;

    public NamedTaskQueue(String queueName, int size) {
        this.executor = new PriorityExecutor(queueName, size);
    }

    /**
     * A null task is ignored and uses no number. With threadName "load", the third accepted task
     * runs as "load3"; a null threadName gives "null3" through string concatenation.
     */
    public synchronized void execute(Runnable task, int priority, String threadName) {
        if (task != null) {
            sequence++;
            executor.execute(new NamedRunnable(task, priority, threadName + sequence, sequence));
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public String prefix;

        public AtomicInteger threadNumber;

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
            this.threadNumber = new AtomicInteger();
        }

        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 0, so names run prefix-pool-thread-0, -1, and so on.
            String name = prefix + "-pool-thread-" + threadNumber.getAndIncrement();
            Thread t = new Thread(r, name);
            return t;
        }
    }

    /**
     * 指任务执行者的接口
     */
    public interface TaskExecutor {
        void execute(Runnable task);
    }
}
