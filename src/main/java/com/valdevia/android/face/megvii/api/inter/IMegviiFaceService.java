package com.valdevia.android.face.megvii.api.inter;

import android.app.Activity;

/**
 * 旷视人脸
 *
 */
public interface IMegviiFaceService {

    /**
     * 调起动作检测页面,进行动作活体检测
     * @param activity Activity
     * @param faceToken faceToken
     * @param callback 回调接口
     */
    void startFaceVerify(Activity activity, String faceToken, IFaceVerifyCallback callback);
}
