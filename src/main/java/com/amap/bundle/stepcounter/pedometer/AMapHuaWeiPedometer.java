package com.amap.bundle.stepcounter.pedometer;

import android.content.Context;

import com.alibaba.health.pedometer.sdk.HiHealthPedometer;
import com.amap.api.services.support.DeviceMaker;

/**
 * @Description 华为
 */
public class AMapHuaWeiPedometer extends HiHealthPedometer {
    @Override
    public boolean checkPermission(Context context) {
        boolean result = false;
        // Only consults the Huawei SDK when DeviceMaker.a() holds; otherwise reports no permission.
        if (DeviceMaker.a()) {
            result = super.checkPermission(context);
        }
        return result;
    }

    @Override
    public boolean isSupported(Context context) {
        boolean result = false;
        // Same gate as checkPermission, so the SDK is never queried unless DeviceMaker.a() holds.
        if (DeviceMaker.a()) {
            result = super.isSupported(context);
        }
        return result;
    }
}
