/*
 * Closes the QR code scan screen: clicking any view this listener is set on finishes the activity
 * it holds.
 */
package com.amap.api.services.a;

import android.view.View;

import com.autonavi.mine.qrcode.QRCodeScanActivity;

public final class QRScanCloseListener implements View.OnClickListener
{
    public final QRCodeScanActivity activity;

    public QRScanCloseListener(QRCodeScanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
