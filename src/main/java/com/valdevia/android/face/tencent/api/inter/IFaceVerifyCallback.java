/*
 * Hands back the tencent package's VerifyResult, marked non-null, once verification ends.
 */
package com.valdevia.android.face.tencent.api.inter;

import androidx.annotation.NonNull;

import com.valdevia.android.face.tencent.api.bean.VerifyResult;

/**
 * 功能：人脸校验结果回调
 */

public interface IFaceVerifyCallback {

    void onFinish(@NonNull VerifyResult result);

}
