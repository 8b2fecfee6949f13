/*
 * A bridge handler that closes the UnionPay web payment activity whenever any result arrives,
 * ignoring the result string and the callback.
 */
package com.amap.api.services.support;

import com.unionpay.UPPayWapActivity;

import unnamed.BridgeResponseCallback;
import unnamed.PayBridgeHandler;

public final class UnionPayCloseCallback implements PayBridgeHandler {
    public final UPPayWapActivity activity;

    public UnionPayCloseCallback(UPPayWapActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.PayBridgeHandler
    public final void onResult(String str, BridgeResponseCallback resultData2) {
        this.activity.finish();
        int status = UPPayWapActivity.o00o0o0o;
    }
}
