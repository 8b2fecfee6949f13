/*
 * Decides whether approximate location is in effect on devices outside the Xiaomi, OPPO, Huawei
 * and vivo checks, by testing whether the app holds the Huawei approximate-location permission.
 * Cloud switches read once at class load control it: bit 0b1000 of "dim" enables it, and
 * "d_get_dim" equal to 1 makes isDim() re-check the permission on every call instead of returning
 * the value stored by the last update(). isFakeHuawei() classifies the device once and remembers
 * the answer.
 */
package com.amap.location.sdkh.environment.device.dimloc;

import android.os.Build;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;

/**
 * 非小米/OPPO/HW/VIVO设备上，通过华为模糊定位权限判断是否处于模糊定位
 */
public class FakeHuaweiDimLocator {
    private static final String TAG = "FakeHuaweiDimLocator";
    private static boolean sOnDim;
    private static boolean sEnable = true;
    private static boolean sEnableDirectGetPermission;
    private static final String HUAWEI_APPROXIMATELY_PERMISSION = "com.huawei.permission.ACCESS_APPROXIMATELY_LOCATION";

    /**
     * This locator's bit in the shared "dim" cloud mask; the other locators test 0b1, 0b10 and
     * 0b100, so a mask of 0b0111 turns only this one off.
     */
    private static final int DEFAULT_FAKE_HUAWEI_DIM = 0b1000;
    /**
     * Null until isFakeHuawei() first runs, then holds its answer for the life of the process.
     */
    private static Boolean isFakeHuawei = null;

    static {
        // If the cloud read throws, sEnable keeps its true default and direct permission checks
        // stay off.
        try {
            sEnableDirectGetPermission = CloudHelper.getInstance().getCloud("d_get_dim",
                    0) == 1;
            int cityBits = CloudHelper.getInstance().getCloud("dim", 0b1111);
            sEnable = (cityBits & DEFAULT_FAKE_HUAWEI_DIM) == DEFAULT_FAKE_HUAWEI_DIM;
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
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && sEnable;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return false;
    }

    public static boolean isFakeHuawei() {
        if (isFakeHuawei != null) {
            return isFakeHuawei;
        }
        if (SystemHelper.isXiaomi() || SystemHelper.isOppo()
                || SystemHelper.isHuawei() || SystemHelper.isVivo()) {
            isFakeHuawei = false;
            return false;
        }

        try {
            String deviceManufacturer = LocationGlobal.getConfig().deviceManufacturer;

            if (TextUtils.isEmpty(deviceManufacturer)) {
                isFakeHuawei = false;
                return false;
            }

            // Comma-separated manufacturers excluded from the fake-Huawei path; entries are
            // compared case-insensitively but not trimmed, so "abc, def" matches "ABC" but not
            // "DEF".
            String fakeHuaweimanufacturers = CloudHelper.getInstance().getCloud("fake_huawei", "");

            if (!TextUtils.isEmpty(fakeHuaweimanufacturers)) {
                String[] manufacturers = fakeHuaweimanufacturers.split(",");
                for (String manufacturer : manufacturers) {
                    if (deviceManufacturer.equalsIgnoreCase(manufacturer)) {
                        isFakeHuawei = false;
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, e);
        }

        isFakeHuawei = true;
        return true;
    }

    public static void update() {
        if (!isEnable()) {
            return;
        }
        // Stored so that isDim() can return it without a permission check when direct checks are
        // off.
        sOnDim = PermissionUtils.checkPermission(
                LocationContext.getContext(),
                HUAWEI_APPROXIMATELY_PERMISSION);
        if (!sEnableDirectGetPermission && LocationGlobal.DEBUG) {
            LogUtils.d(TAG, "fake huawei isDim = " + sOnDim);
        }
    }
}
