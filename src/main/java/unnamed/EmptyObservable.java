package unnamed;

/**
 * Completes each subscriber at once without emitting, and get() always yields null.
 */
public final class EmptyObservable extends SingleSource<Object> implements ValueSupplier<Object> {
    /** Raw, so it serves as the empty source of any item type. */
    @SuppressWarnings("rawtypes")
    public static final SingleSource INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(Observer2<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object get() {
        return null;
    }
}
