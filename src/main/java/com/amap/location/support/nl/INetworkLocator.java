package com.amap.location.support.nl;

import com.amap.location.support.handler.AmapLooper;

/**
 * Network location: one answer per request, delivered on the given looper.
 */
public interface INetworkLocator {
    void requestLocationOnce(NetworkLocationListener listener, AmapLooper looper, NetworkLocatorParam param);

    void removeUpdates(NetworkLocationListener listener);
}
