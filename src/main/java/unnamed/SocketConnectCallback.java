package unnamed;

/**
 * Told when a socket connect ends: the error, or the connected socket.
 */
public interface SocketConnectCallback {
    void onConnectCompleted(Exception ex, AsyncSocket socket);
}
