package com.amap.bundle.stepcounter.pedometer;

import android.content.Context;

import com.alibaba.health.pedometer.sdk.HiHealthPedometer;
import com.amap.api.services.support.s7;

/**
 * @Description 华为
 */
public class AMapHuaWeiPedometer extends HiHealthPedometer {
    @Override
    public boolean checkPermission(Context context) {
        boolean result = false;
        // Only consults the Huawei SDK when s7.a() holds; otherwise reports no permission.
        if (s7.a()) {
            result = super.checkPermission(context);
        }
        return result;
    }

    @Override
    public boolean isSupported(Context context) {
        boolean result = false;
        // Same gate as checkPermission, so the SDK is never queried unless s7.a() holds.
        if (s7.a()) {
            result = super.isSupported(context);
        }
        return result;
    }
}
