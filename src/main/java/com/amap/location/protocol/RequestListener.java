package com.amap.location.protocol;

/**
 * Told when a location protocol request has got its answer.
 */
public interface RequestListener {
    void onRequestFinished(ProtocolRequest request);
}
