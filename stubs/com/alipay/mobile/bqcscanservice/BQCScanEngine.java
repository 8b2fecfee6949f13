// Stand-in for the device-security SDK's BQCScanEngine (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.bqcscanservice;

public class BQCScanEngine {
    public BQCScanEngine() {
    }
    public static interface EngineCallback {
    }
}
