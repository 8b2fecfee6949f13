// Stand-in for the pedometer SDK's RequestPermissionListener (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.datasource.feature;

public interface RequestPermissionListener {
    default void onPermissionDenied() {
    }
    default void onPermissionGranted() {
    }
}
