// Stand-in for the wallet's mini QR library's BarcodeFormat: only the members the project calls; the codes are made by the served zxing core.
package com.alipay.android.phone.wallet.minizxing;

public enum BarcodeFormat {
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE);

    public final com.google.zxing.BarcodeFormat zxingFormat;

    BarcodeFormat(com.google.zxing.BarcodeFormat zxingFormat) {
        this.zxingFormat = zxingFormat;
    }
}
