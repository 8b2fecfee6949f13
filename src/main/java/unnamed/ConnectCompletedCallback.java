/*
 * Callback run when a connection attempt ends, carrying an exception and a decode configuration.
 */
package unnamed;

public interface ConnectCompletedCallback {
    void onConnectCompleted(Exception exception, DecodeConfig decodeConfig);
}
