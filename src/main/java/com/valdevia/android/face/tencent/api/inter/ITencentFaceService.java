package com.valdevia.android.face.tencent.api.inter;

/**
 * 功能：腾讯人脸识别
 */
public interface ITencentFaceService {

    /**
     * 启动人脸识别服务
     *
     * @param orderNo  订单编号，用于标识一次请求
     * @param callback 校验回调
     */
    void startFaceVerify(String orderNo, IFaceVerifyCallback callback);

}
