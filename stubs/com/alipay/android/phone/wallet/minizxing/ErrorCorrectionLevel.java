// Stand-in for the device-security SDK's ErrorCorrectionLevel (its native engine is not to be had here): only the members the project calls.
package com.alipay.android.phone.wallet.minizxing;

public class ErrorCorrectionLevel {
    public static java.lang.Object L;
    public ErrorCorrectionLevel() {
    }
}
