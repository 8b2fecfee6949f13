package com.amap.api.services.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.minimap.operation.inter.IQRCodeScan;

/**
 * Handles what the QR scan page returns: a scanned link (the result's data, else its "result"
 * extra) is opened through the app's scheme router.
 */
public final class ScanResultHandler implements IQRCodeScan {
    @Override
    public void onQRActivityResult(AbstractBasePage abstractBasePage, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String url = data.getDataString();
        if (TextUtils.isEmpty(url)) {
            url = data.getStringExtra("result");
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DoNotUseTool.startScheme(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
