package unnamed;

/**
 * The disposable of work that is already over (or never started): disposing it does nothing.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    /** Tells the observer at once that there is nothing: subscribed, then complete. */
    public static void complete(Observer2<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }
}
