package com.amap.location.support.nl;

import com.amap.location.support.handler.AmapLooper;

/**
 * Network location: one answer per request, delivered on the given looper.
 */
public interface INetworkLocator {
    void requestLocationOnce(NetworkLocationListener listener, AmapLooper looper, NetworkLocatorParam param);

    /**
     * Network fixes at the listener's interval until removeUpdates; forceRequest asks the server
     * even when a cached answer would do.
     */
    void requestLocationUpdates(NetworkLocationListener listener, boolean forceRequest, AmapLooper looper);

    void removeUpdates(NetworkLocationListener listener);
}
