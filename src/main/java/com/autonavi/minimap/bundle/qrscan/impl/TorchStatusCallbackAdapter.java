/*
 * Relays the torch on/off state reported by the scan manager to a generic Callback, so QRScanImpl
 * can expose flashlight state through its callback type.
 */
package com.autonavi.minimap.bundle.qrscan.impl;

import com.autonavi.common.Callback;
import com.autonavi.minimap.bundle.qrscan.scanner.AjxScanManager;

/**
 * 获取手电筒状态的回调适配器
 *
 */
public final class TorchStatusCallbackAdapter implements AjxScanManager.OnFetchTorchStatusCallback {
    public final Callback callback;

    public TorchStatusCallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onTorchStatus(boolean isOpen) {
        // Without a callback the state is discarded.
        if (callback != null) {
            callback.callback(isOpen);
        }
    }
}
