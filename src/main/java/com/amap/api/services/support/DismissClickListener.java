/*
 * Dialog button handler that dismisses the dialog whichever button was pressed.
 */
package com.amap.api.services.support;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
