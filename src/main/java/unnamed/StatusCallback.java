package unnamed;

/**
 * Callback reporting a combined validity flag together with an integer code.
 */
public interface StatusCallback {
    void onStatus(boolean allValid, int code);
}
