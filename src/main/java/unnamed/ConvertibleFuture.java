package unnamed;

import java.util.concurrent.Future;

/**
 * A cancelable Future that can report through a callback and be chained into converted futures.
 */
public interface ConvertibleFuture<T> extends CancelableTask, Future<T> {
    void setCallback(CompletionCallback<T> callback);

    /**
     * Chains a conversion of this {@code Future}'s result and returns the converted future.
     */
    <R> ConvertibleFuture<R> thenConvert(Continuation<R, T> continuation);
}
