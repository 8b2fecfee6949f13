package unnamed;

/**
 * A socket that can be read (AsyncSocket) and written (AsyncDataSink).
 */
public interface ServerHolder extends AsyncSocket, AsyncDataSink {
    /**
     * Returns the server that this belongs to.
     */
    @Override
    SocketEventLoop getServer();
}
