// Stand-in for the pedometer SDK's PedometerFactory (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.datasource;

public class PedometerFactory {
    public PedometerFactory() {
    }
    public static void registerPedometer(java.lang.Class a0) {
    }
    public static void registerPedometer(java.lang.Class<com.amap.bundle.stepcounter.pedometer.AMapDefaultPedometer> a0) {
    }
}
