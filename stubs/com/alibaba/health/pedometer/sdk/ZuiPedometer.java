// Stand-in for the pedometer SDK's ZuiPedometer (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.sdk;

public class ZuiPedometer {
    public ZuiPedometer() {
    }
    public boolean checkPermission(android.content.Context a0) {
        return false;
    }
    public boolean isSupported(android.content.Context a0) {
        return false;
    }
    public com.alibaba.health.pedometer.core.datasource.feature.PedometerStatus getPedometerStatus(android.content.Context a0) {
        return null;
    }
    public void requestPermission(android.app.Activity a0, com.alibaba.health.pedometer.core.datasource.feature.RequestPermissionListener a1) {
    }
}
