/*
 * An unchecked exception carrying only a detail message, so callers need not declare it.
 */
package unnamed;

public class InternalException extends RuntimeException {
    public InternalException(String detailMessage) {
        super(detailMessage);
    }
}
