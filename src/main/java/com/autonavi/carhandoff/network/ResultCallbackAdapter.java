package com.autonavi.carhandoff.network;

import com.amap.api.services.support.CarHandOffSendTask;
import com.amap.bundle.aosservice.response.AosResponseCallback;

public final class ResultCallbackAdapter implements AosResponseCallback<Object> {

    public final AMapCarHandoffDataRequest.OnRequestResultCallback resultCallback;

    /**
     * Stores a CarHandOffSendTask.ResultCallback as the result callback, so CarHandOffSendTask.ResultCallback must be an OnRequestResultCallback.
     */
    public ResultCallbackAdapter(CarHandOffSendTask.ResultCallback callback) {
        resultCallback = callback;
    }
}
