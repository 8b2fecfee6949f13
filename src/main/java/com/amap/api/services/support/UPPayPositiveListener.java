package com.amap.api.services.support;

import android.content.DialogInterface;

import com.unionpay.UPPayWapActivity;

/**
 * Confirm button of the pay page's leave dialog: closes the dialog and leaves the pay page.
 */
public final class UPPayPositiveListener implements DialogInterface.OnClickListener {
    public final UPPayWapActivity activity;

    public UPPayPositiveListener(UPPayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
