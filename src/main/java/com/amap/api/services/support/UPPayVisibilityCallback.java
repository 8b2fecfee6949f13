/*
 * A pay bridge handler that shows or hides the activity's loading view according to the bridge
 * parameter, then replies with a success result.
 */
package com.amap.api.services.support;

import android.view.View;

import com.unionpay.UPPayWapActivity;

import unnamed.BridgeResponseCallback;
import unnamed.PayBridgeHandler;

public final class UPPayVisibilityCallback implements PayBridgeHandler {
    public final UPPayWapActivity activity;

    public UPPayVisibilityCallback(UPPayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final String param, BridgeResponseCallback result) {
        // parseBoolean yields true only for "true", ignoring case. Null or any other text hides
        // the view with GONE.
        boolean visible = Boolean.parseBoolean(param);
        View loadingView = activity.o0oo00o0o00oo;
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (result != null) {
            // The success reply is sent whenever a callback is supplied, even when there was no
            // loading view to change.
            result.onData(UPPayWapActivity.o0o0o00o0o00oo("0", "success", null));
        }
    }

}
