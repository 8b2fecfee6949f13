/*
 * Bundle service contract for QR codes. It decodes bitmaps to strings and encodes strings to
 * bitmaps, with an optional integer argument. It also resolves scan results asynchronously through
 * callbacks, controls the torch, and opens the scan page with a string and optional JSON.
 */
package com.autonavi.bundle.qrscan.api;

import android.graphics.Bitmap;

import com.autonavi.common.Callback;
import com.autonavi.minimap.bundle.qrscan.data.IScanResult;
import com.autonavi.minimap.bundle.qrscan.scanner.IScanLogic;
import com.autonavi.minimap.bundle.qrscan.scanner.IScanView;
import com.autonavi.wing.IBundleService;

import org.json.JSONObject;

public interface IQRScanService extends IBundleService {
    String decodeImage(Bitmap bitmap);

    String decodeImageAndMaplatform(Bitmap bitmap);

    Bitmap encodeImage(String str);

    Bitmap encodeImage(String str, int i);

    void fetchPlatformResultAsync(IScanResult iScanResult, String str, Callback<IScanResult> callback);

    /**
     * The flashlight state is delivered through the callback rather than returned.
     */
    void getFlashlightState(Callback<Boolean> callback);

    IScanLogic getScanLogic(IScanView iScanView);

    boolean isInitAlipayScan();

    void setTorch(boolean z);

    void startQRScanPage(String str);

    void startQRScanPage(String str, JSONObject jSONObject);
}
