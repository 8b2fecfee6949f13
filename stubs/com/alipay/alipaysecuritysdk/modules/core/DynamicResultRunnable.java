// Stand-in for the device-security SDK's DynamicResultRunnable (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class DynamicResultRunnable implements java.lang.Runnable {
    public DynamicResultRunnable(com.alipay.alipaysecuritysdk.modules.core.DynamicApi a0, java.lang.String a1, java.lang.Object a2, android.content.Context a3, java.lang.Object a4) {
    }
    public void run() {
    }
}
