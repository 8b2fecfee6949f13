/*
 * Disposable holding a non-null value, where null marks disposed; dispose hands the value to
 * onDispose.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public AtomicDisposable(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    public abstract void onDispose(@NonNull T value);

    @Override
    public final void dispose() {
        // Reading first skips the write once disposed; getAndSet makes concurrent calls run
        // onDispose at most once.
        if (get() != null) {
            T andSet = getAndSet(null);
            if (andSet != null) {
                onDispose(andSet);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }

}
