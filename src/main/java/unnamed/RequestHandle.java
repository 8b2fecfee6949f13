package unnamed;

/**
 * The future of one request: what the HTTP client and the socket parsers hand back.
 */
public class RequestHandle<T> extends SimpleFuture<T> {
    public RequestHandle() {
    }

    public RequestHandle(T value) {
        super(value);
    }
}
