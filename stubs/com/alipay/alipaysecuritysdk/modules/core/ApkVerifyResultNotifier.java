// Stand-in for the device-security SDK's ApkVerifyResultNotifier (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class ApkVerifyResultNotifier {
    public ApkVerifyResultNotifier() {
    }
    public static void notifyResult(boolean a0) {
    }
}
