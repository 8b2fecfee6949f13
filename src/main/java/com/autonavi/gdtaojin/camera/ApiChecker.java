package com.autonavi.gdtaojin.camera;

import android.os.Build;

/**
 * Which camera API features the device's Android version has.
 */
public final class ApiChecker {
    public static final boolean AT_LEAST_8 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    public static final boolean AT_LEAST_10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    public static final boolean HAS_GET_CAMERA_NUMBER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    public static final boolean HAS_AUTO_FOCUS_MOVE_CALLBACK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    private ApiChecker() {
    }
}
