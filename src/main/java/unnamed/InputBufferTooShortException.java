/*
 * Exception type that only passes a message to its base exception.
 */
package unnamed;

public class InputBufferTooShortException extends BaseException {
    public InputBufferTooShortException(String message) {
        super(message);
    }
}
