/*
 * Receives the outcome of a face check through one callback whose result is marked non-null.
 */
package com.valdevia.android.face.pt.api.inter;

import androidx.annotation.NonNull;

import com.valdevia.android.face.pt.api.bean.VerifyResult;

/**
 * 功能：人脸校验结果回调
 */

public interface IVerifyCallback {

    void onFinish(@NonNull VerifyResult result);

}
