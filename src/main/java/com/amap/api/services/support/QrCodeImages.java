package com.amap.api.services.support;

import android.graphics.Bitmap;

/**
 * QR code images as QRScanImpl asks for them; QrCodeUtil draws them.
 */
public final class QrCodeImages {
    private QrCodeImages() {
    }

    public static Bitmap create(String content, int size) {
        return QrCodeUtil.createQrBitmap(content, size);
    }
}
