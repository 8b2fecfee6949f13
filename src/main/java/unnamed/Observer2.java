/*
 * Callbacks a stream makes: the subscription Disposable, items, and error or completion.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

public interface Observer2<T> {

    void onSubscribe(@NonNull Disposable d);

    void onNext(@NonNull T t);

    void onError(@NonNull Throwable e);

    void onComplete();
}
