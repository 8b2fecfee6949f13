package com.autonavi.carhandoff.network;

import com.amap.api.services.support.k0;
import com.amap.bundle.aosservice.response.AosResponseCallback;

public final class ResultCallbackAdapter implements AosResponseCallback<Object> {

    public final AMapCarHandoffDataRequest.OnRequestResultCallback resultCallback;

    /**
     * Stores a k0.a as the result callback, so k0.a must be an OnRequestResultCallback.
     */
    public ResultCallbackAdapter(k0.a callback) {
        resultCallback = callback;
    }
}
