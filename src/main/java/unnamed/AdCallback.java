package unnamed;

/**
 * Told that the splash ad is up.
 */
public interface AdCallback {
    void onSuccess();
}
