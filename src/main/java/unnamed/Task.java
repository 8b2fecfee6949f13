package unnamed;

/**
 * A task whose one completion (with its error, if any) goes to its listener unless it was
 * cancelled first; TaskCompletionForwarder delivers it.
 */
public class Task {
    public final Cancellation cancellation = new Cancellation();
    public BaseListener listener;
    public boolean completed;
    public Exception exception;

    public Task(BaseListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancellation.cancel();
    }

    public static final class Cancellation {
        private volatile boolean canceled;

        public boolean isCanceled() {
            return canceled;
        }

        public void cancel() {
            canceled = true;
        }
    }
}
