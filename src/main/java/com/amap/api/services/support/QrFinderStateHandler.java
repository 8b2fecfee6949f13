/*
 * When the QR finder frame moves, sets the activity's tip view top margin to the frame's bottom
 * edge and makes the tip visible. Nothing happens if the activity has no tip view.
 */
package com.amap.api.services.support;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.autonavi.mine.qrcode.QRCodeScanActivity;
import com.google.zxing.ajx3.IQRCodeFinderView;

public final class QrFinderStateHandler implements IQRCodeFinderView.StateChangedHandler {

    public final QRCodeScanActivity activity;

    public QrFinderStateHandler(QRCodeScanActivity qrCodeScanActivity) {
        activity = qrCodeScanActivity;
    }

    @Override
    public final void onFrameRectChanged(Rect rect) {
        QRCodeScanActivity activity = this.activity;
        int bottom = rect.bottom;
        View tipView = activity.tipView;
        if (tipView != null) {
            // place the tip right below the scan frame
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
            // Left, right and bottom margins become 0. For example, a frame bottom of 600 px puts
            // the tip 600 px from its parent's top. The cast above requires RelativeLayout params.
            layoutParams.setMargins(0, bottom, 0, 0);
            activity.tipView.setLayoutParams(layoutParams);
            activity.tipView.setVisibility(View.VISIBLE);
        }
    }
}
