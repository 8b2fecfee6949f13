package com.amap.api.services.support;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;

/**
 * The code formats that a scan of a picture looks for: QR codes, the product and other
 * one-dimensional bar codes, and Data Matrix.
 */
public final class BarcodeFormats {
    private static final BarcodeFormat[] DEFAULTS = {
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.ITF, BarcodeFormat.CODABAR};

    private BarcodeFormats() {
    }

    public static void addDefaults(Collection<BarcodeFormat> formats) {
        for (BarcodeFormat format : DEFAULTS) {
            if (!formats.contains(format)) {
                formats.add(format);
            }
        }
    }
}
