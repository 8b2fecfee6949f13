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
        // Only consults the Huawei SDK when DeviceMaker.isHuawei() holds; otherwise reports no permission.
        if (DeviceMaker.isHuawei()) {
            result = super.checkPermission(context);
        }
        return result;
    }

    @Override
    public boolean isSupported(Context context) {
        boolean result = false;
        // Same gate as checkPermission, so the SDK is never queried unless DeviceMaker.isHuawei() holds.
        if (DeviceMaker.isHuawei()) {
            result = super.isSupported(context);
        }
        return result;
    }
}
