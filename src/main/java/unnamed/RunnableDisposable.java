/*
 * Wraps a Runnable in an AtomicDisposable. The onDispose hook runs the held action, and toString
 * reports the disposed state together with the held value.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * A Disposable wrapping a Runnable.
 */
public final class RunnableDisposable extends AtomicDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    /**
     * @param action the action to wrap
     */
    public RunnableDisposable(Runnable action) {
        super(action);
    }

    @Override
    public void onDispose(@NonNull Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" when no value is held.
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
    }
}
