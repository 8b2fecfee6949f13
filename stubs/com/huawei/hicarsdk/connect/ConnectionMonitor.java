// Stand-in for the phone maker's SDK class ConnectionMonitor (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hicarsdk.connect;

import android.content.Context;

public class ConnectionMonitor {
    private final ConnectionListener listener;
    private boolean started;

    public ConnectionMonitor(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * No car link service runs here, so a started monitor reports the car as not connected.
     */
    public void start() {
        if (!started && listener != null) {
            started = true;
            listener.onConnectChanged(false);
        }
    }

    public void stop() {
        started = false;
    }

    public static interface ConnectionListener {
        void onConnectChanged(boolean connected);
    }
}
