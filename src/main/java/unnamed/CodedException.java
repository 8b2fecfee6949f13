/*
 * Unchecked exception; of its code and message, only the message is kept.
 */
package unnamed;

public class CodedException extends RuntimeException {

    public CodedException(int errorCode, String message) {
        super(message);
    }
}
