package unnamed;

/**
 * A socket that can be read (AsyncSocket) and written (Lifecycle2).
 */
public interface ServerHolder extends AsyncSocket, Lifecycle2 {
    /**
     * Returns the server that this belongs to.
     */
    @Override
    SocketServer2 getServer();
}
