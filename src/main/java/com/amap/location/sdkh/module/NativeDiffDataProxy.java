package com.amap.location.sdkh.module;

import com.amap.location.sdkh.base.diffdata.AbstractDiffDataProvider;
import com.amap.location.sdkh.base.diffdata.DiffDataManager;
import com.amap.location.sdkh.base.diffdata.IDiffDataCallback;
import com.amap.location.sdkh.jni.NativeLocationRequst;

/**
 * Starts and stops the differential-correction providers the native engine asks for, and hands
 * their data and its feedback across.
 */
public class NativeDiffDataProxy {

    private final IDiffDataCallback mCallback = new IDiffDataCallback() {
        @Override
        public void onDataReport(int type, byte[] data, int len, String desc) {
            NativeLocationRequst.sendDiffData(type, data, len, desc);
        }
    };

    public void onRequestDiffData(int type, boolean request) {
        AbstractDiffDataProvider provider = DiffDataManager.getInstance().getOrCreate(type);
        if (provider == null) {
            return;
        }
        if (request) {
            provider.setCallback(mCallback);
            provider.start();
        } else {
            provider.stop();
        }
    }

    public void onDiffDataFeedback(int type) {
        AbstractDiffDataProvider provider = DiffDataManager.getInstance().get(type);
        if (provider != null) {
            provider.sendFeedback(type);
        }
    }
}
