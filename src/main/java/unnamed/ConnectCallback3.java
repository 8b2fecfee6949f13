package unnamed;

/**
 * Connection callback that also receives results for a WebSocketConnection.
 */
public interface ConnectCallback3<T> extends ResultCallback<WebSocketConnection> {
    void onConnect(WebSocketConnection connection);
}
