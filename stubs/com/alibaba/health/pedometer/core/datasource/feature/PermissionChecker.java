// Stand-in for the pedometer SDK's PermissionChecker (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.datasource.feature;

import android.app.Activity;
import android.content.Context;

/** A pedometer whose data needs a permission first. */
public interface PermissionChecker {
    boolean checkPermission(Context context);

    PedometerStatus getPedometerStatus(Context context);

    void requestPermission(Activity activity, RequestPermissionListener listener);
}
