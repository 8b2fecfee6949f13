package com.autonavi.map.mapinterface;

import com.autonavi.common.Callback;

/**
 * The map's own requests to the server.
 */
public interface IMapRequestManager {
    /** Authenticates the device for map data; the callback gets the server's answer. */
    void authDevice(String deviceId, Callback<String> callback);
}
