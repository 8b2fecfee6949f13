package unnamed;

/**
 * Websocket connects of the async HTTP client.
 */
public final class WebSocketHandler {
    /** Told when a websocket connect ends: the error, or the open websocket. */
    public interface Callback2 {
        void onResult(Exception ex, WebSocketHandshake webSocket);
    }
}
