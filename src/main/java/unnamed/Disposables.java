package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Objects;

/**
 * Factory methods for Disposable instances.
 */
public final class Disposables {
    /**
     * Constructs a Disposable by wrapping the run of the given Runnable.
     *
     * @param run the Runnable instance to wrap, not null
     * @return the Disposable instance
     * @throws NullPointerException if run is null
     */
    @NonNull
    public static Disposable fromRunnable(@NonNull Runnable run) {
        // Fails fast here so a null never reaches the wrapper.
        Objects.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }

    /**
     * Returns the shared empty Disposable instance.
     *
     * @return the empty Disposable instance
     */
    @NonNull
    public static Disposable empty() {
        // The same instance is returned on every call.
        return EmptyDisposable.INSTANCE;
    }
}
