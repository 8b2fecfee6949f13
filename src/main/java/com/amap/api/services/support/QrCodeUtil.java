/*
 * Renders text as a square QR code bitmap of the given side length through the bundled
 * CodeBuilder, using low (L) error correction and no padding around the code.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;

import com.alipay.android.phone.wallet.CodeBuilder;
import com.alipay.android.phone.wallet.minizxing.BarcodeFormat;
import com.alipay.android.phone.wallet.minizxing.ErrorCorrectionLevel;

public final class QrCodeUtil {
    public static Bitmap createQrBitmap(String content, int size) {
        return new CodeBuilder(content, BarcodeFormat.QR_CODE)
                .setErrorCorrectionLevel(ErrorCorrectionLevel.L)
                .setForceNoPadding()
                .createBitmap(size, size);
    }
}
