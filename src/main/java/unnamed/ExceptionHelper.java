package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects errors into an atomic reference until it is terminated; TERMINATED marks a reference
 * that takes no more errors.
 */
public final class ExceptionHelper {
    public static final Throwable TERMINATED = new Termination();

    private ExceptionHelper() {
    }

    /** Adds the error (combining with earlier ones); false once terminated. */
    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable error) {
        for (;;) {
            Throwable current = field.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable update = current == null ? error : new CompositeException(current, error);
            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /** Takes out the collected errors and terminates the reference. */
    public static Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    static final class Termination extends Throwable {
        Termination() {
            super("No further exceptions");
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }
}
