package com.amap.api.services.support;

import com.amap.bundle.jsadapter.AbstractJsAction;
import com.autonavi.bundle.qrscan.api.IQRScanService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextPair;

/**
 * The JS action qrScan (scan a QR code) of the map tool's action table: opens the scan bundle's QR
 * scan page with the call's parameters as its data; "firepage" names the page that asked.
 */
public final class QrScanAction extends AbstractJsAction {
    @Override
    public void execute(JSONObject params, TextPair pair) throws JSONException {
        super.execute(params, pair);
        BundleServiceManager.getInstance().getBundleService(IQRScanService.class).startQRScanPage(params.optString("firepage"), params);
    }
}
