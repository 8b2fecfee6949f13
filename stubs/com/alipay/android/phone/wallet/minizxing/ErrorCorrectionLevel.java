// Stand-in for the wallet's mini QR library's ErrorCorrectionLevel: only the members the project calls; the codes are made by the served zxing core.
package com.alipay.android.phone.wallet.minizxing;

public enum ErrorCorrectionLevel {
    L(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L);

    public final com.google.zxing.qrcode.decoder.ErrorCorrectionLevel zxingLevel;

    ErrorCorrectionLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel zxingLevel) {
        this.zxingLevel = zxingLevel;
    }
}
