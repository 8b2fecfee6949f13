package com.amap.location.protocol;

import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Receives the outcome of one location protocol request: the location, or an error code.
 */
public interface ProtocolResultSink {
    void onResult(ProtocolRequest request, AmapLocationNetwork location, int errorCode);
}
