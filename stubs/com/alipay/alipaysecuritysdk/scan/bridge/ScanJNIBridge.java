// Stand-in for the device-security SDK's ScanJNIBridge (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.scan.bridge;

public class ScanJNIBridge {
    public ScanJNIBridge() {
    }
    public static long doApkVerifyWork(java.lang.Object a0) {
        return 0L;
    }
}
