package unnamed;

/**
 * Handles one bridge call from a payment page: the call's data, and where its answer goes.
 */
public interface PayBridgeHandler {
    void onResult(String data, BridgeResponseCallback response);
}
