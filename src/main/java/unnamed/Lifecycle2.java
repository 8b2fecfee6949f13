package unnamed;

/**
 * The writing side of an async connection: it tells when more can be written and when it closed.
 */
public interface Lifecycle2 {

    void setWriteableCallback(WriteableListener callback);

    void setClosedCallback(BaseListener callback);

    SocketServer2 getServer();
}
