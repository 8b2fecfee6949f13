package unnamed;

/**
 * A request that asks for the headers only (method 2, HEAD), as ApiRequestBuilder builds for
 * status code 2.
 */
public class StreamRequest extends NetworkClientRequest {

    public StreamRequest() {
        super();
        method = 2;
        state.methodName = MethodNames.httpMethodName(method);
    }
}
