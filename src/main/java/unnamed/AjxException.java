/*
 * Checked exception that carries only a message and no cause.
 */
package unnamed;

public class AjxException extends Exception {
    public AjxException(String errorMsg) {
        super(errorMsg);
    }
}
