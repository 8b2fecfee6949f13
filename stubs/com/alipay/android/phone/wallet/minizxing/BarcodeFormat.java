// Stand-in for the device-security SDK's BarcodeFormat (its native engine is not to be had here): only the members the project calls.
package com.alipay.android.phone.wallet.minizxing;

public class BarcodeFormat {
    public static final int QR_CODE = 1;
    public BarcodeFormat() {
    }
}
