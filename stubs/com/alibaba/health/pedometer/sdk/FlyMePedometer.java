// Stand-in for the pedometer SDK's FlyMePedometer (the phone maker's health service is not to be had here): only the members the project calls; the service is never found, so no step data is ever reported.
package com.alibaba.health.pedometer.sdk;

import android.app.Activity;
import android.content.Context;

import com.alibaba.health.pedometer.core.datasource.Pedometer;
import com.alibaba.health.pedometer.core.datasource.feature.PedometerStatus;
import com.alibaba.health.pedometer.core.datasource.feature.RequestPermissionListener;
import com.alibaba.health.pedometer.core.datasource.feature.SpecifiedBrandAbility;

public class FlyMePedometer extends Pedometer implements SpecifiedBrandAbility {
    public FlyMePedometer() {
        super("flyme");
    }
    @Override
    public boolean isSupported(Context context) {
        return false;
    }
    @Override
    public boolean checkPermission(Context context) {
        return false;
    }
    public PedometerStatus getPedometerStatus(Context context) {
        return new PedometerStatus(PedometerStatus.CODE_NOT_SUPPORTED, "health service not available");
    }
    public void requestPermission(Activity activity, RequestPermissionListener listener) {
        if (listener != null) {
            listener.onPermissionDenied();
        }
    }
}
