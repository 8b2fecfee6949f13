/*
 * Starts the camera screen and reads back its result. Each launch first stores the photo folder
 * and a capture-button listener as static settings on CameraInterface, then opens the camera
 * activity for a result with request code 4096. The host activity gets that result back in
 * onActivityResult, and its Intent can be passed to parseCaptureResult. That method turns the
 * Intent into a map holding the picture path and orientation.
 */
package com.amap.api.services.a;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.services.support.CaptureClickListener;
import com.autonavi.common.Callback;
import com.autonavi.gdtaojin.camera.CameraInterface;

import java.util.HashMap;

/**
 * 拍照相关操作辅助类
 */
public final class CameraLaunchHelper {

    /**
     * 启动相机
     *
     * @param cameraFolder    拍照存放路径
     * @param activity        host activity
     * @param captureListener 拍摄监听
     */
    public final static void launchCamera(String cameraFolder, Activity activity, final Callback captureListener) {
        // The folder and listener must be set before the activity is shown, because the camera
        // screen reads these static settings once it opens.
        CameraInterface.setCameraFloder(cameraFolder);

        // The caller's Callback is wrapped so that capture-button clicks reach it.
        CameraInterface.setOnCaptureButtonClickListener(new CaptureClickListener(captureListener));

        // 4096 is the request code the host activity sees in onActivityResult for this launch.
        CameraInterface.showCameraActivityForResult(activity, 4096);
    }

    /**
     * 启动相机
     *
     * @param cameraFolder    拍照存放路径
     * @param activity        host activity
     * @param captureListener 拍摄监听
     * @param pictureTag      附加参数
     */
    public final static void launchCamera(String cameraFolder, Activity activity, final Callback captureListener, String pictureTag) {
        CameraInterface.setCameraFloder(cameraFolder);

        CameraInterface.setOnCaptureButtonClickListener(new CaptureClickListener(captureListener));

        // Same flow as the first overload, except pictureTag is passed along as an extra parameter
        // to the camera screen.
        CameraInterface.showCameraActivityForResultWithParameter(activity, 4096, pictureTag);
    }

    /**
     * 解析拍摄结果数据
     *
     * @param intent 数据
     * @return 封装拍摄图片路径及旋转角度的map，camera_pic_path, shooted_orientation
     */
    public final static HashMap parseCaptureResult(Intent intent) {
        HashMap result = new HashMap();
        String cameraPath = CameraInterface.getPicturePathByURI(intent.getData());
        // The orientation is cast to int, so a fractional value is truncated; for example, 90.7
        // becomes 90.
        int angle = (int) CameraInterface.getShootedOrientation(intent);
        result.put("camera_pic_path", cameraPath);
        result.put("shooted_orientation", angle);
        return result;
    }
}
