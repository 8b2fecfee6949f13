/*
 * Checked exception that carries only a message, with no cause or extra state.
 */
package unnamed;

public class MessageException extends Exception {
    public MessageException(String errMsg) {
        super(errMsg);
    }
}
