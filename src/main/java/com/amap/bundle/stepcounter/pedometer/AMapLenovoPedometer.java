/*
 * Lenovo pedometer whose permission and support both depend on DeviceMaker.isLenovo(). Permission
 * is never requested from the system. Support defers to ZuiPedometer only on matching devices, and
 * no status object is kept.
 */
package com.amap.bundle.stepcounter.pedometer;

import android.app.Activity;
import android.content.Context;

import com.alibaba.health.pedometer.core.datasource.feature.PedometerStatus;
import com.alibaba.health.pedometer.core.datasource.feature.PermissionChecker;
import com.alibaba.health.pedometer.core.datasource.feature.RequestPermissionListener;
import com.alibaba.health.pedometer.sdk.ZuiPedometer;
import com.amap.api.services.support.DeviceMaker;

/**
 * @Description 联想
 */
public class AMapLenovoPedometer extends ZuiPedometer implements PermissionChecker {

    @Override
    public boolean checkPermission(Context context) {
        boolean result = false;
        // Permission is reported granted purely from DeviceMaker.isLenovo(); nothing is asked of the system.
        if (DeviceMaker.isLenovo()) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean isSupported(Context context) {
        boolean result = false;
        // Unsupported unless DeviceMaker.isLenovo() holds, whatever the superclass would say.
        if (DeviceMaker.isLenovo()) {
            result = super.isSupported(context);
        }
        return result;
    }

    /**
     * No status is tracked, so this returns null on every device.
     */
    @Override
    public PedometerStatus getPedometerStatus(Context context) {
        return null;
    }

    /**
     * No dialog is shown. A non-null listener is told of a grant at once, whatever the device, and
     * a null listener makes this do nothing.
     */
    @Override
    public void requestPermission(Activity activity, RequestPermissionListener listener) {
        if (listener == null) {
            return;
        }
        listener.onPermissionGranted();//权限被授予
    }

}
