package com.autonavi.minimap.bundle.qrscan.scanner;

import com.alipay.mobile.bqcscanservice.BQCScanService;

/**
 * The scan service of the scan page and its view's status listener; the torch is switched and
 * read through the service while one is set up.
 */
public final class AjxScanManager {
    private static final AjxScanManager INSTANCE = new AjxScanManager();

    private BQCScanService mBQCScanService;
    private ScanView.IScanViewStatusListener mScanViewStatusListener;

    /** Hears whether the torch is on. */
    public interface OnFetchTorchStatusCallback {
        void onTorchStatus(boolean isOpen);
    }

    private AjxScanManager() {
    }

    public static AjxScanManager getInstance() {
        return INSTANCE;
    }

    public BQCScanService getBQCScanService() {
        return mBQCScanService;
    }

    public ScanView.IScanViewStatusListener getScanViewStatusListener() {
        return mScanViewStatusListener;
    }

    public void setTorch(boolean isOpen) {
        if (mBQCScanService != null) {
            mBQCScanService.setTorch(isOpen);
        }
    }

    /** The torch state; off while no scan service is set up. */
    public void getFlashlightState(OnFetchTorchStatusCallback callback) {
        if (callback != null) {
            callback.onTorchStatus(mBQCScanService != null && mBQCScanService.isTorchOn());
        }
    }
}
