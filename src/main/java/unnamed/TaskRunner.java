package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.PriorityQueue;

/**
 * Runs queued tasks on the main thread, one per message, after what the caller is doing now.
 * Tasks with a higher priority go first; equal priorities keep their order.
 */
public final class TaskRunner {
    public static final class Holder {
        public static final TaskRunner INSTANCE = new TaskRunner();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PriorityQueue<Entry> queue = new PriorityQueue<>();
    private long sequence;

    private final Runnable drain = new Runnable() {
        @Override
        public void run() {
            Entry next;
            synchronized (queue) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            try {
                next.task.run();
            } catch (Throwable e) {
                Logger7.logError("TaskRunner", "task " + next.name + " failed", e);
            }
        }
    };

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return Holder.INSTANCE;
    }

    public void addTask(Runnable task) {
        postTask(0, task, task.getClass().getSimpleName());
    }

    public void postTask(int priority, Runnable task, String name) {
        synchronized (queue) {
            queue.add(new Entry(priority, sequence++, task, name));
        }
        handler.post(drain);
    }

    private static final class Entry implements Comparable<Entry> {
        final int priority;
        final long order;
        final Runnable task;
        final String name;

        Entry(int priority, long order, Runnable task, String name) {
            this.priority = priority;
            this.order = order;
            this.task = task;
            this.name = name;
        }

        @Override
        public int compareTo(Entry other) {
            if (priority != other.priority) {
                return other.priority > priority ? 1 : -1;
            }
            return Long.compare(order, other.order);
        }
    }
}
