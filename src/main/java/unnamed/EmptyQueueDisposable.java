package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;

public enum EmptyQueueDisposable implements DisposableSink<Object> {
    /**
     * The common instance to signal the complete or error event.
     */
    INSTANCE,
    NEVER;

    /**
     * Signals an error to the subscriber.
     * @param ex the exception to emit
     * @param s the target subscriber
     */
    public static void error(Throwable ex, Observer2<?> s) {
        // onSubscribe must come before onError so the observer gets a disposable first. The shared
        // INSTANCE is enough because disposing it does nothing.
        s.onSubscribe(INSTANCE);
        s.onError(ex);
    }

    /**
     * Signals a complete event to the subscriber.
     * @param s the target subscriber
     */
    public static void complete(Observer2<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }


    @Override
    public @Nullable Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // Nothing to do
    }

    @Override
    public int requestFusion(int mode) {
        // Only bit 2 of the requested mode is granted. Example: mode 3 gives 2, mode 1 gives 0.
        return mode & 2;
    }

    @Override
    public void dispose() {
        // Nothing to do
    }

    @Override public boolean offer(Object value) {
        // The queue never accepts values, so it always stays empty.
        throw new UnsupportedOperationException("Should not be called!");
    }
}
