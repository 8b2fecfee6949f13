package unnamed;

import android.content.DialogInterface;

/**
 * Closes the mock settings dialog.
 */
public class MockOptionsCloseListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
