package unnamed;

/**
 * Takes the answer (a JSON text) of a bridge call back to the page that made it.
 */
public interface BridgeResponseCallback {
    void onData(String result);

    /** Same as onData. */
    default void deliver(String result) {
        onData(result);
    }
}
