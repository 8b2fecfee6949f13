/*
 * Listener for the result of QR code creation: a bitmap, an image file path, or an integer error
 * code on failure.
 */
package com.autonavi.minimap.bundle.qrscan.util;

import android.graphics.Bitmap;

public interface QRCodeCreatorForAjx$OnQRCodeCreateListener {
    void onBitmapCreated(Bitmap qr);

    void onImageFileCreated(String filePath);

    void onFailed(int errorCode);
}
