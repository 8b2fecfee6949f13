/*
 * Checked exception carrying a message and its underlying cause.
 */
package unnamed;

public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
