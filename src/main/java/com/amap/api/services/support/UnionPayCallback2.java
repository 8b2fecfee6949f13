/*
 * Bridge handler that closes the activity it was given when a result arrives.
 */
package com.amap.api.services.support;

import com.unionpay.UPPayWapActivity;

import unnamed.BridgeResponseCallback;
import unnamed.PayBridgeHandler;

public final class UnionPayCallback2 implements PayBridgeHandler {
    public final UPPayWapActivity activity;
    public UnionPayCallback2(UPPayWapActivity activity) {
        this.activity = activity;
    }
    @Override public final void onResult(String str, BridgeResponseCallback mResultLocation) {
        // The result string and callback are ignored; any result just finishes the activity.
        activity.finish();
    }
}
