/*
 * Callback that receives a result together with the key it belongs to.
 */
package unnamed;

public interface KeyedResultListener {
    void onResult(String key, BridgeResponseCallback data);
}
