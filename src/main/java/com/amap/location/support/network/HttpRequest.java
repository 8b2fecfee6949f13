package com.amap.location.support.network;

import com.amap.location.sdkh.base.network.NetworkRequest;

import java.lang.ref.WeakReference;

/**
 * A request of the location layer; requestImpl keeps the platform request it was sent as, so it
 * can be cancelled.
 */
public class HttpRequest extends NetworkRequest {
    public WeakReference<Object> requestImpl;
}
