// Stand-in for the device-security SDK's MaPictureEngineServiceImpl (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.mascanengine.impl;

public class MaPictureEngineServiceImpl extends com.alipay.mobile.mascanengine.MaPictureEngineService {
    public MaPictureEngineServiceImpl() {
    }
}
