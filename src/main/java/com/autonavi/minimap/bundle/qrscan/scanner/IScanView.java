/*
 * View-side interface: it receives the average gray value, decoded IScanResult wrappers, errors
 * and postcode updates, and exposes its APTextureView and a liveness check.
 */
package com.autonavi.minimap.bundle.qrscan.scanner;

import com.autonavi.minimap.bundle.qrscan.data.IScanResult;

public interface IScanView {
    void onGetAvgGray(int gray);
    boolean isAlive();
    APTextureView getSurfaceView();

    void onResultMa(IScanResult wrapper);

    void onError();

    void invokeScanViewStatusMount();

    void updatePostcode(long postcode);

    void initScanRect(boolean mNeedInitScan);
}
