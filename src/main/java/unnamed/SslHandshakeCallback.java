package unnamed;

/**
 * Told when a TLS handshake over an async socket ends: the error, or the secured socket.
 */
public interface SslHandshakeCallback {
    void onHandshakeCompleted(Exception error, AsyncSocket socket);
}
