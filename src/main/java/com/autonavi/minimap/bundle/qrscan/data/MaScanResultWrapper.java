/*
 * Adapts an engine scan result to IScanResult, exposing its decoded text while reporting fixed
 * error code and type values.
 */
package com.autonavi.minimap.bundle.qrscan.data;

import com.alipay.mobile.mascanengine.MaScanResult;

public class MaScanResultWrapper implements IScanResult {

    private MaScanResult mMaScanResult;

    public MaScanResultWrapper(MaScanResult result) {
        this.mMaScanResult = result;
    }

    public MaScanResult getMaScanResult() {
        return mMaScanResult;
    }

    @Override
    public String getText() {
        // A null wrapped result yields null text rather than throwing.
        return mMaScanResult == null ? null : mMaScanResult.text;
    }

    @Override
    public int getErrorCode() {
        return 1000;
    }

    @Override
    public int getErrorType() {
        return 100;
    }
}
