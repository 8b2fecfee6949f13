package unnamed;

/**
 * Callback that receives both an error and a typed result when an operation completes.
 */
public interface CompletionCallback<T> {
    void onCompleted(Exception error, T result);
}
