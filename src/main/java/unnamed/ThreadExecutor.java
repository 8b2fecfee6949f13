package unnamed;

import java.util.concurrent.Executor;

/**
 * Background execution for short jobs, through the app's shared pool (TaskExecutor).
 */
public final class ThreadExecutor {

    private ThreadExecutor() {
    }

    public static final class Worker implements Executor {
        public static final Worker INSTANCE = new Worker();

        private Worker() {
        }

        @Override
        public void execute(Runnable task) {
            TaskExecutor.getInstance().execute(task);
        }
    }
}
