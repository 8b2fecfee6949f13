/*
 * Checks and requests satellite messaging permissions for a mode number: 0 needs nothing, 1 covers
 * Tiantong, 2 covers Beidou and 3 covers both. checkSatelliteAvailable first probes whether the
 * device defines each needed permission and then reads its grant status. requestSatelliteAuth asks
 * through PermissionRequester from the top activity and reports the outcome through the callback.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valdevia.global.AMapAppGlobal;

import unnamed.PermissionCallbackProxy;
import unnamed.PermissionRequester;
import unnamed.PermissionRequester.PermissionCallback;
import unnamed.PermissionRequester.PermissionType;
import unnamed.SatellitePermissionCallback;

public final class SatelliteUtils {

    public static boolean checkSatelliteAvailable(Context context, int i) {
        if (i == 0) {
            return true;
        }
        // getPermissionInfo throws when the device does not define the permission. Any throw from
        // this probe makes the mode count as available and skips the grant check.
        try {
            PackageManager packageManager = context.getPackageManager();
            if (i == 2 || i == 3) {
                packageManager.getPermissionInfo("com.android.permission.SEND_BEIDOU_SMS", 0);
            }
            if (i == 1 || i == 3) {
                packageManager.getPermissionInfo("com.android.permission.SEND_TIANTONG_SMS", 0);
            }
        } catch (Throwable th) {
            return true;
        }
        // A status of 1 is the only accepted value, and mode 3 needs both permissions at 1. Any
        // mode other than 0 to 3 ends in false; for example, mode 4 probes nothing and returns
        // false.
        if (i == 2) {
            if (PermissionRequester.checkPermissionStatus(context, PermissionType.satellite_beidou) != 1) {
                return false;
            }
            return true;
        } else if (i == 1) {
            if (PermissionRequester.checkPermissionStatus(context, PermissionType.satellite_tiantong) != 1) {
                return false;
            }
            return true;
        } else if (i != 3) {
            return false;
        } else {
            if (PermissionRequester.checkPermissionStatus(context, PermissionType.satellite_beidou) != 1 || PermissionRequester.checkPermissionStatus(context, PermissionType.satellite_tiantong) != 1) {
                return false;
            }
            return true;
        }
    }

    public static void requestSatelliteAuth(int i, SatellitePermissionCallback satellitePermissionCallback) {
        // Mode 0 and unknown modes request nothing and never call the callback. Each mode value
        // matches at most one of the three branches.
        if (i != 0) {
            if (i == 2) {
                PermissionRequester.requestPermission(AMapAppGlobal.getTopActivity(), PermissionType.satellite_beidou, new PermissionCallbackProxy(new PermissionCallback() {
                    public final void onRequestCallback(PermissionType permissionType, int i, boolean z) {
                        // A result of -2 hands the type and callback to ScenePermissionRunnable on
                        // the main thread instead of answering here. Any other result reports true
                        // only when it is 1.
                        if (i == -2) {
                            MainThreadPoster.post(new ScenePermissionRunnable(PermissionType.satellite_beidou, satellitePermissionCallback));
                            return;
                        }
                        satellitePermissionCallback.onStateChanged(i == 1);
                    }
                }));
            }
            if (i == 1) {
                PermissionRequester.requestPermission(AMapAppGlobal.getTopActivity(), PermissionType.satellite_tiantong, new PermissionCallbackProxy(new PermissionCallback() {
                    public final void onRequestCallback(PermissionType permissionType, int i, boolean z) {
                        if (i == -2) {
                            MainThreadPoster.post(new ScenePermissionRunnable(PermissionType.satellite_tiantong, satellitePermissionCallback));
                            return;
                        }
                        satellitePermissionCallback.onStateChanged(i == 1);
                    }
                }));
            }
            if (i == 3) {
                PermissionRequester.requestPermission(AMapAppGlobal.getTopActivity(), PermissionType.satellite_beidou_and_tiantong, new PermissionCallbackProxy(new PermissionCallback() {
                    public final void onRequestCallback(PermissionType permissionType, int i, boolean z) {
                        if (i == -2) {
                            MainThreadPoster.post(new ScenePermissionRunnable(PermissionType.satellite_beidou_and_tiantong, satellitePermissionCallback));
                            return;
                        }
                        satellitePermissionCallback.onStateChanged(i == 1);
                    }
                }));
            }
        }
    }
}
