package unnamed;

/**
 * Told how an event report ended: the result, the server's code and its message.
 */
public interface IReportCallback {
    void onResult(int result, String code, String message);
}
