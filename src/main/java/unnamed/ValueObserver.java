/*
 * Callback contract receiving a stream of values, then one error or completion.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

public interface ValueObserver<T> {
    void onNext(@NonNull T value);
    void onError(@NonNull Throwable throwable);
    void onComplete();
}
