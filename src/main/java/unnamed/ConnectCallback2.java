package unnamed;

public interface ConnectCallback2 {
    /**
     * Receives an exception on failure; check it before using decodeConfig.
     */
    void onConnectCompleted(Exception exception, DecodeConfig decodeConfig);
}
