/*
 * Runtime exception carrying an integer error code; the one-argument constructor uses an empty
 * message.
 */
package unnamed;

public class UncheckedErrorCodeException extends RuntimeException {
    public final int errorCode;

    public UncheckedErrorCodeException(int code) {
        super("");

        this.errorCode = code;
    }

    public UncheckedErrorCodeException(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }
}
