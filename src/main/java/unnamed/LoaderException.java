/*
 * Unchecked exception carrying a message and, optionally, a cause.
 */
package unnamed;

public class LoaderException extends RuntimeException{

    public LoaderException(String detailMessage) {
        super(detailMessage);
    }

    public LoaderException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
