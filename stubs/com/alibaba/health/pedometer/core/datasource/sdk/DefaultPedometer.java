// Stand-in for the pedometer SDK's DefaultPedometer (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.datasource.sdk;

public class DefaultPedometer {
    public DefaultPedometer() {
    }
    public void onRequestCallback(java.lang.Object a0, int a1, boolean a2) {
    }
    public void run() {
    }
    public void reject() {
    }
}
