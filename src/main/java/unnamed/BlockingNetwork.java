package unnamed;

/**
 * A network stack that performs one request on the calling thread.
 */
public interface BlockingNetwork {
    HttpStackResponse performRequest(NetworkClientRequest request) throws Exception;
}
