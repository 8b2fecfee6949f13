package unnamed;

/**
 * The parts of one HTTP exchange that the client's pipeline hooks are handed (RequestPipeline).
 */
public final class HttpTransaction {
    private HttpTransaction() {
    }

    /** The body that the response carries, as the hooks pass it on. */
    public static class Payload {
    }

    /** The query parameters of the request. */
    public static class Params extends StringListMap {
    }

    /** The body that the request sends. */
    public static class RequestBody {
    }

    /** The header lines of the exchange. */
    public static class Headers extends StringListMap {
    }
}
