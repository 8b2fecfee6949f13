package unnamed;

/**
 * A server channel that also follows the Lifecycle2 lifecycle.
 */
public interface ServerHolder extends ServerChannel, Lifecycle2 {
    /**
     * Returns the server that this belongs to.
     */
    @Override
    SocketServer2 getServer();
}
