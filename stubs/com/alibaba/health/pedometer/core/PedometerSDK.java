// Stand-in for the pedometer SDK's PedometerSDK (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core;

public class PedometerSDK {
    public PedometerSDK() {
    }
    public static java.util.List<com.alibaba.health.pedometer.core.datasource.Pedometer> getSupportPedometer() {
        return null;
    }
    public static void readDailyStep(com.alibaba.health.pedometer.core.datasource.feature.OnStepChangedListener a0) {
    }
    public static void destroy() {
    }
}
