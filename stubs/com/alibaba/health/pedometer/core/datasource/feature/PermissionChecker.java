// Stand-in for the pedometer SDK's PermissionChecker (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.datasource.feature;

public interface PermissionChecker {
    default boolean checkPermission(android.app.Application a0) {
        return false;
    }
    default com.alibaba.health.pedometer.core.datasource.feature.PedometerStatus getPedometerStatus(android.app.Application a0) {
        return null;
    }
}
