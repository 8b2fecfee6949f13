/*
 * Picks a vendor-specific Pedometer implementation class from the device brand reported by
 * Build.BRAND.
 */
package com.amap.api.services.support;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.health.pedometer.core.datasource.Pedometer;
import com.amap.bundle.stepcounter.pedometer.AMapHuaWeiPedometer;
import com.amap.bundle.stepcounter.pedometer.AMapLenovoPedometer;
import com.amap.bundle.stepcounter.pedometer.AMapMeizuPedometer;
import com.amap.bundle.stepcounter.pedometer.AMapMiuiPedometer;
import com.amap.bundle.stepcounter.pedometer.AMapViVoPedometer;

public final class PedometerFactory {

    /**
     * 获取对应厂商的计步器
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends Pedometer> getPedometerClass() {
        // The brand is lowercased before the exact comparisons, so capitalisation does not matter,
        // and some branches accept two brand strings for one class. Any unlisted brand returns
        // null, so callers must handle the case where no supported pedometer exists. The method
        // returns the class, not an instance, so the caller must create the object.
        Class<? extends Pedometer> pedometerClass;
        String brand = Build.BRAND.toLowerCase();
        if (TextUtils.equals("huawei", brand) || TextUtils.equals("honor", brand)) {
            pedometerClass = AMapHuaWeiPedometer.class;
        } else if (TextUtils.equals("vivo", brand)) {
            pedometerClass = AMapViVoPedometer.class;
        } else if (TextUtils.equals("xiaomi", brand) || TextUtils.equals("redmi", brand)) {
            pedometerClass = AMapMiuiPedometer.class;
        } else if (TextUtils.equals("meizu", brand)) {
            pedometerClass = AMapMeizuPedometer.class;
        } else if (TextUtils.equals("lenovo", brand)) {
            pedometerClass = AMapLenovoPedometer.class;
        } else {
            pedometerClass = null;
        }
        return pedometerClass;
    }
}
