// Stand-in for the scan SDK's MaScanCallback (its native engine is not to be had here): only the members the project calls. The engine calls it back with what it decoded.
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;

import java.util.List;

public interface MaScanCallback extends BQCScanEngine.EngineCallback {
    void onResultMa(MultiMaScanResult result);

    void onGetMaProportion(float proportion);

    void onGetAvgGray(int gray);

    boolean onMaCodeInterceptor(List<String> allMaCodeLabels);
}
