/*
 * Callback pair notified when something is shown and when it is dismissed.
 */
package unnamed;

public interface VisibilityListener {

    void onShow();

    void onDismiss();
}
