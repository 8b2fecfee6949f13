/*
 * Disposable that holds one current Disposable in an atomic reference and delegates disposal,
 * replacement and the disposed check to DisposableHelper.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {

    private static final long serialVersionUID = -754898800686245608L;

    public SequentialDisposable() {
    }

    public SequentialDisposable(Disposable initialDisposable) {
        lazySet(initialDisposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public boolean replace(Disposable newDisposable) {
        return DisposableHelper.replace(this, newDisposable);
    }

    public boolean isDisposed() {
        // Looks only at the currently held value.
        return DisposableHelper.isDisposed(get());
    }
}
