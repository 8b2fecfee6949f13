// Stand-in for the device-security SDK's BQCScanError (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.bqcscanservice;

public class BQCScanError extends java.lang.RuntimeException {
    public BQCScanError() {
    }
}
