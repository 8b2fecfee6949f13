package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Runs the image load tasks of the engine on its executor: a task that failed for a reason worth
 * another try runs again while it has retries left; otherwise it ends failed.
 */
public class TaskDispatcher {
    public final ExecutorService executor;

    public TaskDispatcher(ExecutorService executor) {
        this.executor = executor;
    }

    public void dispatchRetry(ImageLoadTask task) {
        if (task.retriesLeft <= 0 || executor.isShutdown()) {
            dispatchFailed(task);
            return;
        }
        task.retriesLeft--;
        task.exception = null;
        task.future = executor.submit(task);
    }

    /** The task is over; its exception, if any, is logged. */
    public void dispatchFailed(ImageLoadTask task) {
        task.future = null;
        if (task.exception != null) {
            Logger7.logException(task.exception);
        }
    }
}
