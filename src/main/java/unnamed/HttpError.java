package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Why an HTTP request failed: the kind of failure (errorCode), the HTTP or error code, and the
 * exception that caused it.
 */
public class HttpError extends Exception {

    /**
     * Kinds of failure, with the code that they report.
     */
    public enum ErrorType {
        UNKNOWN_ERROR(-1),
        REQUEST_ERROR(-2),
        NETWORK_ERROR(-3),
        TIMEOUT_ERROR(-4),
        SERVER_ERROR(-5);

        private final int code;

        ErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The HTTP status when the server answered, else the error type's code.
     */
    public int code = ErrorType.SERVER_ERROR.getCode();

    public int errorCode = ErrorType.SERVER_ERROR.getCode();

    public Exception exception;

    public HttpError(String message) {
        super(message);
    }

    /**
     * An HttpError as is; any other exception wrapped with the type it stands for.
     */
    public static HttpError fromException(Exception e) {
        if (e instanceof HttpError) {
            return (HttpError) e;
        }
        HttpError error = new HttpError(String.valueOf(e.getMessage()));
        error.exception = e;
        ErrorType type;
        if (e instanceof SocketTimeoutException) {
            type = ErrorType.TIMEOUT_ERROR;
        } else if (e instanceof UnknownHostException || e instanceof IOException) {
            type = ErrorType.NETWORK_ERROR;
        } else {
            type = ErrorType.UNKNOWN_ERROR;
        }
        error.code = type.getCode();
        error.errorCode = type.getCode();
        return error;
    }
}
