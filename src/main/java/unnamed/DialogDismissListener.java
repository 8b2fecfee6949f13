/*
 * Each time the dialog this listener is attached to is dismissed, it clears the shared static
 * datePickerDialog field in MockDialogs.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        MockDialogs.datePickerDialog = null;
    }
}
