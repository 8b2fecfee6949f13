package unnamed;

/**
 * A network stack that performs one request on the calling thread.
 */
public interface BlockingNetwork {
    HttpResponse2 performRequest(HttpRequest3 request) throws Exception;
}
