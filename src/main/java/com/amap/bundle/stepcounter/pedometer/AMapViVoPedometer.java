/*
 * Limits the vivo JoviPedometer to devices where DeviceMaker.isVivo() holds. On other devices,
 * both permission and support report false without consulting the superclass.
 */
package com.amap.bundle.stepcounter.pedometer;

import android.content.Context;

import com.alibaba.health.pedometer.sdk.JoviPedometer;
import com.amap.api.services.support.DeviceMaker;

/**
 * vivo
 */
public class AMapViVoPedometer extends JoviPedometer {

    @Override
    public boolean checkPermission(Context context) {
        boolean result = false;
        if (DeviceMaker.isVivo()) {
            result = super.checkPermission(context);
        }
        return result;
    }

    @Override
    public boolean isSupported(Context context) {
        boolean result = false;
        if (DeviceMaker.isVivo()) {
            result = super.isSupported(context);
        }
        return result;
    }
}
