package com.amap.bundle.network.util;

import com.amap.bundle.aosservice.request.AosRequest;
import com.autonavi.common.Callback;

/**
 * Lets the caller of a sent AOS request cancel it through the common Cancelable.
 */
public class AosRequestCancelable implements Callback.Cancelable {
    private final AosRequest request;

    public AosRequestCancelable(AosRequest request) {
        this.request = request;
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        return request == null || request.isCancelled();
    }
}
