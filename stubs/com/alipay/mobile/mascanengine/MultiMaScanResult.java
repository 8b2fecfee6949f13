// Stand-in for the scan SDK's MultiMaScanResult (its native engine is not to be had here): only the members the project calls. The codes decoded from one frame.
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult {
    public MaScanResult[] maScanResults;

    public MultiMaScanResult() {
    }
}
