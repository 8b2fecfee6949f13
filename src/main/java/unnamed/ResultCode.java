package unnamed;

/**
 * How a request ended, as its state records it, and the HTTP status that still counts as a
 * success.
 */
public final class ResultCode {
    public static final int FAILURE = 0;
    public static final int SUCCESS = 1;
    /** HTTP 304: the cached copy is still good. */
    public static final int NOT_MODIFIED = 304;

    private ResultCode() {
    }
}
