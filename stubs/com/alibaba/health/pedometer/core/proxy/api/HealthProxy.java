// Stand-in for the pedometer SDK's HealthProxy (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.proxy.api;

public class HealthProxy {
    public HealthProxy() {
    }
    public static void set(java.lang.Class<com.alibaba.health.pedometer.core.proxy.Environment> a0, com.alibaba.health.pedometer.core.proxy.Environment a1) {
    }
    public static void set(java.lang.Class<com.alibaba.health.pedometer.core.proxy.ConfigCenter> a0, com.alibaba.health.pedometer.core.proxy.ConfigCenter a1) {
    }
}
