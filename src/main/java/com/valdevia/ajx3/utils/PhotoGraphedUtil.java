package com.valdevia.ajx3.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.valdevia.global.AMapAppGlobal;

/**
 * Turns the flashlight on and off through the camera service's torch mode (Android 6 and up),
 * using the first camera that has a flash.
 */
public class PhotoGraphedUtil {

    public static boolean switchFlashlight(boolean on) {
        Context context = AMapAppGlobal.getApplication();
        if (context == null) {
            return false;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    manager.setTorchMode(id, on);
                    return true;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            return false;
        }
        return false;
    }
}
