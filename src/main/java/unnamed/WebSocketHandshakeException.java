package unnamed;

/**
 * The server's answer to a websocket upgrade did not complete the handshake.
 */
public class WebSocketHandshakeException extends Exception {
    public WebSocketHandshakeException(String message) {
        super(message);
    }
}
