// Stand-in for the phone maker's SDK class ConnectionMonitor (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hicarsdk.connect;

public interface ConnectionMonitor {
    default void start() {
    }
    default void stop() {
    }
    public static interface ConnectionListener {
    }
}
