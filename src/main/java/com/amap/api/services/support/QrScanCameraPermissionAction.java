package com.amap.api.services.support;

import org.json.JSONObject;

/**
 * The camera-permission action of the QR scan entry under the short name that QRScanImpl creates;
 * ScanQrPermissionAction holds its work.
 */
public final class QrScanCameraPermissionAction extends ScanQrPermissionAction {
    public QrScanCameraPermissionAction(JSONObject params) {
        super(params);
    }
}
