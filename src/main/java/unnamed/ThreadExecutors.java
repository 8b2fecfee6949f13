/*
 * Supplies two shared executors: one posts each runnable to the main thread through UiExecutor,
 * and the other runs it at once on the calling thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.utils.os.UiExecutor;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
    public static final Executor mainThreadExecutor = new Executor() {
        // Queues the runnable onto the main thread through UiExecutor rather than running it
        // at once.
        public final void execute(@NonNull Runnable runnable) {
            UiExecutor.post(runnable);
        }
    };
    /**
     * Runs the task synchronously on the calling thread, so any exception it throws reaches the
     * caller of execute.
     */
    public static final Executor directExecutor = new Executor() {
        public final void execute(@NonNull Runnable runnable) {
            runnable.run();
        }
    };

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public static Executor getDirectExecutor() {
        return directExecutor;
    }
}
