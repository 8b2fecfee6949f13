/*
 * Forwards a scan result obtained by the platform-code fetcher to a generic Callback, so
 * QRScanImpl can pass callers' callbacks to that fetcher.
 */
package com.autonavi.minimap.bundle.qrscan.impl;

import com.autonavi.common.Callback;
import com.autonavi.minimap.bundle.qrscan.data.IScanResult;
import com.autonavi.minimap.bundle.qrscan.platform.CodePlatformResultFetcher;

/**
 * 通过平台码获取到结果的回调适配器
 *
 */
public final class PlatformResultCallbackAdapter implements CodePlatformResultFetcher.OnCodePlatformResultListener {
    public final Callback callback;

    public PlatformResultCallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(IScanResult result) {
        // Without a callback the result is dropped silently.
        if (callback != null) {
            callback.callback(result);
        }
    }
}
