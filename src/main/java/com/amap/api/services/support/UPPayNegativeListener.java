package com.amap.api.services.support;

import android.content.DialogInterface;

import com.unionpay.UPPayWapActivity;

/**
 * Cancel button of the pay page's leave dialog: closes the dialog and stays on the pay page.
 */
public final class UPPayNegativeListener implements DialogInterface.OnClickListener {
    public final UPPayWapActivity activity;

    public UPPayNegativeListener(UPPayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
