package com.amap.bundle.map.impl;

import com.autonavi.common.Callback;
import com.autonavi.map.mapinterface.IMapRequestManager;

import java.io.IOException;

/**
 * Stand-in for the map's requests to its server, which can't be had here: the device
 * authentication reaches no server, and a caller that waits for the answer is told so through
 * its callback's error.
 */
public class MapRequestManagerImpl implements IMapRequestManager {
    @Override
    public void authDevice(String deviceId, Callback<String> callback) {
        if (callback != null) {
            callback.error(new IOException("map server not available"), false);
        }
    }
}
