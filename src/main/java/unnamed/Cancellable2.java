package unnamed;

/**
 * Cancellation contract: isCancelled reports whether cancel was called.
 */
public interface Cancellable2 {
    boolean isCancelled();

    void cancel();
}
