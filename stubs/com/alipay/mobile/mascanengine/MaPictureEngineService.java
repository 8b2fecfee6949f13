// Stand-in for the device-security SDK's MaPictureEngineService (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.mascanengine;

public class MaPictureEngineService {
    public MaPictureEngineService() {
    }
    public com.alipay.mobile.mascanengine.MaScanResult process(android.graphics.Bitmap a0) {
        return null;
    }
}
