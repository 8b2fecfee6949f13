/*
 * Implements the QR scan bundle service by delegating each call to a scanner helper. ScanLogic
 * handles page logic. The platform-code fetcher and torch manager singletons are reached through
 * small callback adapters. Engine utilities decode images, and QrCodeImages encodes them. Opening
 * the scan page builds a JSON parameter object carrying the page it was fired from. That object
 * goes into a camera-permission action, which is handed to the permission check on the hosting
 * activity.
 */
package com.autonavi.minimap.bundle.qrscan.impl;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.services.support.QrScanCameraPermissionAction;
import com.amap.api.services.support.ScanEngineState;
import com.amap.api.services.support.QrCodeImages;
import com.amap.bundle.blutils.PermissionUtil;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.bundle.qrscan.api.IQRScanService;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;
import com.autonavi.minimap.bundle.qrscan.data.IScanResult;
import com.autonavi.minimap.bundle.qrscan.platform.CodePlatformResultFetcher;
import com.autonavi.minimap.bundle.qrscan.scanner.AjxScanManager;
import com.autonavi.minimap.bundle.qrscan.scanner.AliPayScanUtils;
import com.autonavi.minimap.bundle.qrscan.scanner.IScanLogic;
import com.autonavi.minimap.bundle.qrscan.scanner.IScanView;
import com.autonavi.minimap.bundle.qrscan.scanner.ScanLogic;

import org.json.JSONException;
import org.json.JSONObject;

@BundleInterface(IQRScanService.class)
public class QRScanImpl implements IQRScanService {
    @Override
    public final IScanLogic getScanLogic(IScanView scanPageRef) {
        return new ScanLogic(scanPageRef);
    }

    @Override
    public final void fetchPlatformResultAsync(IScanResult scanResult, String platformName, final Callback<IScanResult> callback) {
        // The caller's callback is wrapped so the fetcher's listener interface reports the result
        // back through it; a null callback is tolerated by the adapter.
        CodePlatformResultFetcher.getInstance().fetchPlatformResultAsync(scanResult, platformName, new PlatformResultCallbackAdapter(callback));
    }

    @Override
    public final void setTorch(boolean isOpen) {
        AjxScanManager.getInstance().setTorch(isOpen);
    }

    @Override
    public final void getFlashlightState(final Callback<Boolean> callback) {
        // The torch manager answers through the adapter, which passes the boolean on/off state to
        // the callback.
        AjxScanManager.getInstance().getFlashlightState(new TorchStatusCallbackAdapter(callback));
    }

    @Override
    public final void startQRScanPage(String firePage, @Nullable JSONObject extraParam) {
        // A null or empty fire page is recorded as "others", so the parameter always carries a
        // value.
        if (TextUtils.isEmpty(firePage)) {
            firePage = "others";
        }
        // In the ASAN build type nothing is opened and no permission is checked.
        if (!TextUtils.equals(DebugConstant.BUILD_TYPE, "ASAN")) {
            // A caller-supplied object is modified in place, and any existing "firepage" key in it
            // is overwritten.
            if (extraParam == null) {
                extraParam = new JSONObject();
            }
            try {
                extraParam.put("firepage", firePage);
            } catch (JSONException e) {
                // If the put fails, the flow still continues to the permission check, just without
                // the fire page recorded.
                e.printStackTrace();
            }

            // The activity that hosts the pages (a web page on top of the main view is no page of
            // the map's page stack); without one the call returns without opening anything.
            IMvpActivityContext pageContext = AMapPageUtil.getMVPActivityContext();
            if (pageContext != null) {
                QrScanCameraPermissionAction action = new QrScanCameraPermissionAction(extraParam);
                Activity topActivity = pageContext.getActivity();
                // The action holding the parameters is passed with the CAMERA permission to the
                // permission check on the hosting activity.
                PermissionUtil.checkSelfPermission(topActivity, new String[]{Manifest.permission.CAMERA}, action);
            }
        }
    }

    @Override
    public final void startQRScanPage(String firePage) {
        // Same flow as the overload above, but always starting from a fresh parameter object that
        // holds only the fire page.
        if (TextUtils.isEmpty(firePage)) {
            firePage = "others";
        }
        if (!TextUtils.equals(DebugConstant.BUILD_TYPE, "ASAN")) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("firepage", firePage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            IMvpActivityContext pageContext = AMapPageUtil.getMVPActivityContext();
            if (pageContext != null) {
                QrScanCameraPermissionAction action = new QrScanCameraPermissionAction(obj);
                Activity topActivity = pageContext.getActivity();
                PermissionUtil.checkSelfPermission(topActivity, new String[]{Manifest.permission.CAMERA}, action);
            }
        }
    }

    @Override
    public final boolean isInitAlipayScan() {
        // Reads the engine's shared initialization flag; it does not start initialization itself.
        return ScanEngineState.getInstance().initialized;
    }

    @Override
    public final String decodeImage(Bitmap bitmap) {
        return AliPayScanUtils.scanSyncQRUri(bitmap);
    }

    @Override
    public final String decodeImageAndMaplatform(Bitmap bitmap) {
        return AliPayScanUtils.scanQRUriAndMaplatformSync(bitmap);
    }

    @Override
    public final Bitmap encodeImage(String content) {
        return null;
    }

    @Override
    public final Bitmap encodeImage(String content, int size) {
        // The size is passed straight through to QrCodeImages.create, which builds the bitmap.
        return QrCodeImages.create(content, size);
    }
}
