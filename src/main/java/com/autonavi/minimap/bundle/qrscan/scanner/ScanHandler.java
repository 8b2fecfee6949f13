package com.autonavi.minimap.bundle.qrscan.scanner;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanService;

import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the recognition engines of a scan: each scan type's engine gets its result callback from
 * the producer, and scanning is switched on and off through the scan service.
 */
public class ScanHandler {

    /** Makes the result callback of each scan type's engine. */
    public interface ScanResultCallbackProducer {
        BQCScanEngine.EngineCallback makeScanResultCallback(ScanType type);
    }

    private final Map<ScanType, BQCScanEngine.EngineCallback> mEngines = new EnumMap<>(ScanType.class);
    private ScanResultCallbackProducer mProducer;
    private BQCScanService mBqcScanService;
    private ScanType mScanType = ScanType.SCAN_MA;

    public void setContext(ScanResultCallbackProducer producer) {
        mProducer = producer;
    }

    public void removeContext() {
        mProducer = null;
    }

    public void setBqcScanService(BQCScanService service) {
        mBqcScanService = service;
    }

    /** Makes the engine callback of every scan type. */
    public void registerAllEngine() {
        if (mProducer == null) {
            return;
        }
        for (ScanType type : ScanType.values()) {
            BQCScanEngine.EngineCallback callback = mProducer.makeScanResultCallback(type);
            if (callback != null) {
                mEngines.put(type, callback);
            }
        }
    }

    public void setScanType(ScanType type) {
        mScanType = type;
    }

    public ScanType getScanType() {
        return mScanType;
    }

    /** The engine callback of the current scan type, or null before the engines are registered. */
    public BQCScanEngine.EngineCallback getCurrentEngineCallback() {
        return mEngines.get(mScanType);
    }

    public void enableScan() {
        if (mBqcScanService != null) {
            mBqcScanService.setScanEnable(true);
        }
    }

    public void disableScan() {
        if (mBqcScanService != null) {
            mBqcScanService.setScanEnable(false);
        }
    }

    public void destroy() {
        disableScan();
        mEngines.clear();
        mProducer = null;
        mBqcScanService = null;
    }
}
