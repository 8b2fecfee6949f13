package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomic handling of a disposable held in a reference; DISPOSED marks a reference that was
 * disposed, after which anything set into it is disposed at once.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    public static boolean isDisposed(Disposable d) {
        return d == DISPOSED;
    }

    /** Sets d if the reference is empty; disposes d if the reference was disposed. */
    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        if (d == null) {
            throw new NullPointerException("d is null");
        }
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                ExceptionHandler.onError(new IllegalStateException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /** Puts d in place of the current one without disposing that; disposes d if disposed. */
    public static boolean replace(AtomicReference<Disposable> field, Disposable d) {
        for (;;) {
            Disposable current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    /** Disposes what the reference holds and marks it disposed. */
    public static boolean dispose(AtomicReference<Disposable> field) {
        Disposable current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /** True when next may be set: current is still empty. */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            ExceptionHandler.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            ExceptionHandler.onError(new IllegalStateException("Disposable already set!"));
            return false;
        }
        return true;
    }
}
