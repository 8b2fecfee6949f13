// Stand-in for the pedometer SDK's PedometerStatus (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.datasource.feature;

public class PedometerStatus {
    public java.lang.Object code;
    public java.lang.Object message;
    public PedometerStatus() {
    }
}
