/*
 * Checked exception that carries a message together with the exception that caused it.
 */
package unnamed;

public class WrappedException extends Exception {
    public WrappedException(String message, Exception cause) {
        super(message, cause);
    }
}
