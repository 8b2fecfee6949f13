package unnamed;

/**
 * Told once when an asynchronous operation ends: with the error, or null on success.
 */
public interface BaseListener {
    void onCompleted(Exception exception);
}
