// Stand-in for the pedometer SDK's MiuiPedometer (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.sdk;

public class MiuiPedometer {
    public MiuiPedometer() {
    }
    public boolean isSupported(android.content.Context a0) {
        return false;
    }
    public boolean checkPermission(android.content.Context a0) {
        return false;
    }
    public com.alibaba.health.pedometer.core.datasource.feature.PedometerStatus getPedometerStatus(android.content.Context a0) {
        return null;
    }
    public void requestPermission(android.app.Activity a0, com.alibaba.health.pedometer.core.datasource.feature.RequestPermissionListener a1) {
    }
    public void onRequestCallback(java.lang.Object a0, int a1, boolean a2) {
    }
    public void run() {
    }
    public void reject() {
    }
}
