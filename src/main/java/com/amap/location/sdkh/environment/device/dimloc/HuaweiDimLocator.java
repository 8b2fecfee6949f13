/*
 * Reports whether approximate location is in effect on Huawei devices by checking the Huawei
 * approximate-location permission, on Android 6.0 (M) and later when bit 0b100 of the "dim" cloud
 * mask is set. With cloud "d_get_dim" equal to 1, isDim() re-checks on every call; otherwise it
 * returns the value stored by the most recent update(), which starts false.
 */
package com.amap.location.sdkh.environment.device.dimloc;

import android.os.Build;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;

public class HuaweiDimLocator {
    private static final String TAG = "HuaweiDimLocator";
    private static boolean sOnDim;
    private static boolean sEnable = true;
    private static boolean sEnableDirectGetPermission;
    private static final String HUAWEI_APPROXIMATELY_PERMISSION = "com.huawei.permission.ACCESS_APPROXIMATELY_LOCATION";

    /**
     * Example: a "dim" mask of 0b1011 clears this bit and disables the locator, while the default
     * 0b1111 keeps it on.
     */
    private static final int DEFAULT_HUAWEI_DIM = 0b100;

    static {
        try {
            sEnableDirectGetPermission = CloudHelper.getInstance().getCloud("d_get_dim",
                    0) == 1;
            int cityBits = CloudHelper.getInstance().getCloud("dim", 0b1111);
            sEnable = (cityBits & DEFAULT_HUAWEI_DIM) == DEFAULT_HUAWEI_DIM;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    public static boolean isDim() {
        if (!isEnable()) {
            return false;
        }
        if (sEnableDirectGetPermission) {
            update();
        }

        return sOnDim;
    }

    public static boolean isEnable() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && sEnable;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return false;
    }

    public static void update() {
        if (!isEnable()) {
            return;
        }
        sOnDim = PermissionUtils.checkPermission(
                LocationContext.getContext(),
                HUAWEI_APPROXIMATELY_PERMISSION);
        // Logged only in cached mode, so the per-call checks made by isDim() in direct mode add no
        // log lines.
        if (!sEnableDirectGetPermission && LocationGlobal.DEBUG) {
            LogUtils.d(TAG, "huawei isDim = " + sOnDim);
        }
    }
}
