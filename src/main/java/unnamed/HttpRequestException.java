package unnamed;

/**
 * A failed request of the SDK's network layer: a short error message and its detail.
 */
public class HttpRequestException extends Exception {

    private final String errorMessage;

    private final String errorDetail;

    public HttpRequestException(String errorMessage) {
        this(errorMessage, "");
    }

    public HttpRequestException(String errorMessage, String errorDetail) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
