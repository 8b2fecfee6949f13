// Stand-in for the liveness-detection SDK's UiHelper (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class UiHelper {
    private final Activity activity;

    public UiHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dialog that asks whether to leave the check: OK hands on to the listener, cancel
     * closes it. Touching outside closes it too unless it is fixed.
     */
    public AlertDialog createExitDialog(boolean cancelable, View.OnClickListener onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> onConfirm.onClick(null))
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }
}
