/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
