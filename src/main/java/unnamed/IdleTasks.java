package unnamed;

import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work deferred until the main thread is idle, and the pool that such work hands its jobs to.
 */
public final class IdleTasks {

    public static final IdleTasks manager = new IdleTasks();

    public final Dispatcher dispatcher = new Dispatcher();

    private IdleTasks() {
    }

    /**
     * The handler runs each time the main queue goes idle, until it returns false.
     */
    public static void addIdleHandler(MessageQueue.IdleHandler handler) {
        Looper.getMainLooper().getQueue().addIdleHandler(handler);
    }

    /**
     * Runs named jobs in the background: priority 0 at the lowest thread priority, any other at
     * background priority.
     */
    public static final class Dispatcher {

        private final ExecutorService executor = Executors.newCachedThreadPool();

        public void post(final int priority, final Runnable task, final String name) {
            executor.execute(() -> {
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                thread.setName(name);
                Process.setThreadPriority(priority > 0 ? Process.THREAD_PRIORITY_BACKGROUND
                        : Process.THREAD_PRIORITY_LOWEST);
                try {
                    task.run();
                } finally {
                    thread.setName(oldName);
                }
            });
        }
    }
}
