/*
 * MIUI pedometer that limits support to devices where DeviceMaker.isXiaomi() holds and, from
 * Android 15, makes step access depend on the ACTIVITY_RECOGNITION grant. Below Android 15,
 * permission follows the device check alone, requests succeed at once and no status is exposed.
 * From Android 15, the public requestPermission goes through the private overload, which asks the
 * system only when checkPermission fails. The result is written as a code into the one
 * PedometerStatus that getPedometerStatus returns.
 */
package com.amap.bundle.stepcounter.pedometer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.health.pedometer.core.datasource.feature.PedometerStatus;
import com.alibaba.health.pedometer.core.datasource.feature.PermissionChecker;
import com.alibaba.health.pedometer.core.datasource.feature.RequestPermissionListener;
import com.alibaba.health.pedometer.sdk.MiuiPedometer;
import com.amap.api.services.support.DeviceMaker;
import com.amap.bundle.blutils.PermissionUtil;

import unnamed.PermissionRequester;

/**
 * MIUI
 * <p>
 * Android 15及以上需要主动申请运动健身权限(ACTIVITY_RECOGNITION)
 */
public class AMapMiuiPedometer extends MiuiPedometer implements PermissionChecker {

    /**
     * Shared across requests. Callers can read it only from Android 15, since getPedometerStatus
     * returns null below that.
     */
    private PedometerStatus mPedometerStatus = new PedometerStatus();

    @Override
    public boolean isSupported(Context context) {
        boolean result = false;
        // Unsupported unless DeviceMaker.isXiaomi() holds.
        if (DeviceMaker.isXiaomi()) {
            result = super.isSupported(context);
        }
        return result;
    }

    @Override
    public boolean checkPermission(Context context) {
        boolean result = false;
        // From Android 15 the real ACTIVITY_RECOGNITION grant decides, and DeviceMaker.isXiaomi() is not checked;
        // below that only DeviceMaker.isXiaomi() counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            result = PermissionUtil.hasSelfPermission(context, Manifest.permission
                    .ACTIVITY_RECOGNITION);
        } else if (DeviceMaker.isXiaomi()) {
            result = true;
        }
        return result;
    }

    /**
     * From Android 15 this returns the shared object, so codes written by requestPermission are
     * visible; below that it returns null.
     */
    @Override
    public PedometerStatus getPedometerStatus(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return mPedometerStatus;
        }
        return null;
    }

    @Override
    public void requestPermission(Activity activity, final RequestPermissionListener requestPermissionListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            requestPermission(activity, new PermissionRequester.PermissionCallback() {
                @Override
                public void onRequestCallback(PermissionRequester.PermissionType permissionType, int result, boolean shouldShow) {
                    if (requestPermissionListener != null) {
                        // Any result other than 1 counts as a denial. For example, a rejection
                        // where no rationale should be shown writes 205, one where it should
                        // writes 0, and a grant writes 1.
                        if (result != PERMISSION_GRANTED) {
                            if (!shouldShow) {
                                mPedometerStatus.code = 205;
                            } else {
                                mPedometerStatus.code = 0;
                            }
                            requestPermissionListener.onPermissionDenied();
                        } else {
                            mPedometerStatus.code = 1;
                            requestPermissionListener.onPermissionGranted();
                        }
                    }
                }
            });
        } else if (requestPermissionListener != null) {
            requestPermissionListener.onPermissionGranted();
        }
    }

    /**
     * The private requestPermission passes these values to the callback, and the public one
     * compares against them.
     */
    private static final int PERMISSION_GRANTED = 1;
    private static final int PERMISSION_DENIED = 0;

    private void requestPermission(Activity activity, PermissionRequester.PermissionCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        final String[] permissions = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
        // This is reached only from Android 15, so checkPermission here reflects the real grant.
        // If the permission is held, the callback gets a grant with shouldShow false and no dialog
        // appears.
        if (!checkPermission(activity.getApplication())) {
            PermissionUtil.checkSelfPermission(activity, permissions, new PermissionUtil.PermissionCallback() {
                @Override
                public void run() {
                    super.run();
                    callback.onRequestCallback(null, PERMISSION_GRANTED, true);
                }

                @Override
                public void reject() {
                    super.reject();
                    boolean shouldShowRationale1 = PermissionRequester.shouldShowRationale(activity, permissions);
                    boolean shouldShowRationale2 = PermissionRequester.shouldShowRationale(activity, permissions);
                    boolean shouldShow = shouldShowRationale1 || shouldShowRationale2;
                    callback.onRequestCallback(null, PERMISSION_DENIED, shouldShow);
                }
            });
        } else {
            callback.onRequestCallback(null, PERMISSION_GRANTED, false);
        }
    }
}
