// Stand-in for the scan SDK's IOnMaSDKDecodeInfo (its native engine is not to be had here): only the members the project calls. Details of each decoded frame.
package com.alipay.mobile.mascanengine;

public interface IOnMaSDKDecodeInfo {
    void onGetWhetherFrameBlur(float curMaDiffCount, float totalDiffCount, boolean blur);

    void onGetWhetherFrameBlurSVM(boolean blur, long score, long threshold);

    void onGetMaProportionAndSource(float maProportion, int gravitySensorSource);

    void onGetRecognizeStage(int stage);

    void onScanResultType(int codeType, MultiMaScanResult results);
}
