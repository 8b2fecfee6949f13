// Stand-in for the device-security SDK's MultiMaScanResult (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult {
    public int maScanResults;
    public MultiMaScanResult() {
    }
}
