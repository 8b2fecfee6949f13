// Stand-in for the device-security SDK's DynamicTaskRunnable (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class DynamicTaskRunnable implements java.lang.Runnable {
    public DynamicTaskRunnable(com.alipay.alipaysecuritysdk.modules.core.DynamicApi a0, java.lang.String a1, java.lang.String a2, java.lang.Object a3) {
    }
    public void run() {
    }
}
