package unnamed;

/**
 * A failed request of the SDK's network layer: an error code, a short error message and its
 * detail. The code is -1 when the failure has none.
 */
public class HttpRequestException extends Exception {

    public static final int NO_CODE = -1;

    private final int errorCode;

    private final String errorMessage;

    private final String errorDetail;

    public HttpRequestException(String errorMessage) {
        this(errorMessage, "");
    }

    public HttpRequestException(String errorMessage, String errorDetail) {
        this(NO_CODE, errorMessage, errorDetail);
    }

    public HttpRequestException(int errorCode, String errorMessage, String errorDetail) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
