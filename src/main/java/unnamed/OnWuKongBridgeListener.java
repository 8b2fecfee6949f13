package unnamed;

/**
 * Told how a risk-control request ended: whether the server accepted it, and its answer.
 */
public interface OnWuKongBridgeListener {
    void onResponse(boolean success, String result);
}
