package unnamed;

/**
 * Callback that receives a single integer status for a request.
 */
public interface RequestCallback {
    void onRequestCallback(int status);
}
