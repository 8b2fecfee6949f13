// Stand-in for the device-security SDK's ScpJNIBridge (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.scp.bridge;

public class ScpJNIBridge {
    public ScpJNIBridge() {
    }
    public static int scpInitialize(android.content.Context a0, java.lang.String a1, java.lang.String a2, java.lang.Object a3) {
        return 0;
    }
    public static byte[] scpSendEvent(java.lang.String a0, java.lang.String a1, java.lang.Object a2, int a3) {
        return null;
    }
}
