package com.valdevia.android.face.megvii.api.inter;

import androidx.annotation.NonNull;

import com.valdevia.android.face.megvii.api.bean.VerifyResult;

/**
 * desc  :  检测回调接口
 *
 * <ul>getErrorCode</ul>
 * <li>获取错误码</li>
 *
 * <ul>getErrorMessage</ul>
 * <li>获取错误码信息</li>
 *
 * <ul>getBizToken</ul>
 * <li>检测对应的token</li>
 */
public interface IFaceVerifyCallback {

    //静默检测结束进入动作检测回调
    void onPreDetectFinish(@NonNull VerifyResult verifyResult);

    //检测结束回调
    void onDetectFinish(@NonNull VerifyResult verifyResult);

    //预启动错误回调
    void onPreStartError(int errorCode);
}
