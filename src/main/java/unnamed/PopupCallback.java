/*
 * Callbacks a popup fires when it is shown, when it is dismissed, or when an entry index is
 * selected.
 */
package unnamed;

public interface PopupCallback {

    void onDismiss();

    void onEntrySelected(int index);

    void onShow();
}
