package com.autonavi.mine;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.common.IPageContext;
import com.autonavi.mine.qrcode.QRCodeScanActivity;
import com.autonavi.minimap.bundle.qrcode.api.IQRCodeService;

/**
 * The QR code bundle's service: opens the scan screen for the page's activity; the scanned text
 * comes back to it under the request code (QRCodeScanActivity.EXTRA_RESULT). The data intent's
 * extras and uri (a picture to decode) are passed on.
 */
public class QRCodeService implements IQRCodeService {
    @Override
    public void startQRCodeScanActivityForResult(IPageContext pageContext, Intent data, int requestCode) {
        Activity activity = pageContext == null ? null : pageContext.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, QRCodeScanActivity.class);
        if (data != null) {
            if (data.getExtras() != null) {
                intent.putExtras(data.getExtras());
            }
            intent.setData(data.getData());
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
