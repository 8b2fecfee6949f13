package com.valdevia.android.face.pt.api.inter;

import android.app.Activity;

/**
 * 功能：阿里人脸识别
 */
public interface IAliFaceService {

    /**
     * 进入人脸注册
     *
     * @param activity
     * @param phone    表示要注册哪个账号的人脸
     * @param callback
     */
    void faceDetectRegister(Activity activity, String phone, IVerifyCallback callback);

    /**
     * 进入人脸识别
     *
     * @param activity
     * @param phone    表示要扫描哪个账号的人脸
     * @param callback
     */
    void faceDetectScan(Activity activity, String phone, IVerifyCallback callback);

}
