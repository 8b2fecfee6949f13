package com.valdevia.android.pay.api.wx;

/**
 * Receives the final result of a WeChat payment attempt.
 */
public interface IWxPayCallback {
    /**
     * 支付结果回调
     *
     * @param resultCode 结果码
     * @param errMsg     失败信息
     * @param extras     附加参数
     */
    void onFinish(int resultCode, String errMsg, String extras);
}
