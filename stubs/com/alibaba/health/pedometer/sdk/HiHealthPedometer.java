// Stand-in for the pedometer SDK's HiHealthPedometer (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.sdk;

public class HiHealthPedometer {
    public HiHealthPedometer() {
    }
    public boolean checkPermission(android.content.Context a0) {
        return false;
    }
    public boolean isSupported(android.content.Context a0) {
        return false;
    }
}
