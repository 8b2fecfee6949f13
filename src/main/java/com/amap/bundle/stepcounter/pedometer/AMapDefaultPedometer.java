/*
 * Default pedometer that requires the ACTIVITY_RECOGNITION grant from Android Q onward and records
 * the outcome of each permission request. The public requestPermission wraps the caller's listener
 * in a callback. The private overload asks the system only when checkPermission fails. The
 * callback then writes a code into the single PedometerStatus that getPedometerStatus returns, so
 * that status reflects the last request that finished.
 */
package com.amap.bundle.stepcounter.pedometer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.health.pedometer.core.datasource.feature.PedometerStatus;
import com.alibaba.health.pedometer.core.datasource.feature.RequestPermissionListener;
import com.alibaba.health.pedometer.core.datasource.sdk.DefaultPedometer;
import com.amap.bundle.blutils.PermissionUtil;

import unnamed.PermissionRequester;

/**
 * 默认计步方案，Android Q及以上需要运动健身权限
 */
public class AMapDefaultPedometer extends DefaultPedometer {
    /**
     * The internal callback passes these result values, and the switch in the public
     * requestPermission matches on them.
     */
    public static final int PERMISSION_GRANTED = 1;
    public static final int PERMISSION_DENIED = 0;

    /**
     * One instance is shared by every request on this pedometer. Its code changes only when a
     * request finishes with a non-null listener.
     */
    private PedometerStatus mPedometerStatus = new PedometerStatus();

    /**
     * 仅在Android Q及以上版本检查权限
     */
    public boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = true;
        // Below Android Q there is no runtime grant for this permission, so the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result = PermissionUtil.hasSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION);
        }
        return result;
    }

    /**
     * The context is ignored. The same object is returned each time, so callers see later code
     * changes.
     */
    public PedometerStatus getPedometerStatus(Context context) {
        return mPedometerStatus;
    }

    public void requestPermission(Activity activity, final RequestPermissionListener listener) {
        requestPermission(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onRequestCallback(PermissionRequester.PermissionType permissionType, int result, boolean shouldShow) {
                if (listener != null) {
                    // A denial with no rationale to show writes 205, a denial with a rationale
                    // writes 0, and a grant writes 1. With a null listener, nothing is written or
                    // reported.
                    switch (result) {
                        case PERMISSION_DENIED:
                            if (!shouldShow) {
                                mPedometerStatus.code = 205;
                            } else {
                                mPedometerStatus.code = 0;
                            }
                            listener.onPermissionDenied();
                            break; // 权限被拒绝
                        case PERMISSION_GRANTED:
                            mPedometerStatus.code = 1;
                            listener.onPermissionGranted();//权限被授予
                        default:
                            break;
                    }
                }
            }
        });
    }


    private void requestPermission(Activity activity, PermissionRequester.PermissionCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        final String[] permissions = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
        // If the permission is already held, no dialog appears and the callback gets an immediate
        // grant with shouldShow false.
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
