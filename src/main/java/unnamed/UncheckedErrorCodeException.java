package unnamed;

/**
 * Unchecked exception carrying a numeric code; the message may be empty.
 */
public class ErrorCodeException2 extends RuntimeException {
    public final int errorCode;

    public ErrorCodeException2(int code) {
        super("");

        this.errorCode = code;
    }

    public ErrorCodeException2(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }
}
