/*
 * Passes each car-connection change to the location SDK as byte 1 (connected) or 0, with the flag
 * argument true.
 */
package com.amap.api.services.support;

import com.amap.location.sdkh.AmapLocationService;
import com.huawei.hicarsdk.connect.ConnectionMonitor;

public final class CarConnectListener implements ConnectionMonitor.ConnectionListener {
    @Override
    public final void onConnectChanged(boolean z) {
        AmapLocationService.getInstance().notifyCarConnect(z ? (byte) 1 : (byte) 0, true);
    }
}
