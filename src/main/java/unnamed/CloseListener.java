/*
 * Callback interface with a single method, invoked when something is closed.
 */
package unnamed;

public interface CloseListener {
    void onClose();
}
