package com.autonavi.minimap.qrcode;

import android.os.Handler;

import com.amap.api.services.support.CameraManager;

/**
 * What a QR code decoder needs of its scan screen: the handler that gets the decode results and
 * the camera that gives the frames and the scan frame's rectangle.
 */
public interface IQRCodeSanContext {
    Handler getScanHandler();

    CameraManager getCameraManager();
}
