// Stand-in for the phone maker's SDK class ConnectionMonitor (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hicarsdk.connect;

import android.content.Context;

public class ConnectionMonitor {
    private final ConnectionListener listener;

    public ConnectionMonitor(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * No car link service runs here, so the car never connects and the listener hears of no
     * change.
     */
    public void start() {
    }

    public void stop() {
    }

    public static interface ConnectionListener {
        void onConnectChanged(boolean connected);
    }
}
