package com.dalberen.securitydefence.delegate;

import com.dalberen.securitydefence.bean.ModelResult;
import com.dalberen.securitydefence.bean.SecurityDefenceASRResult;

/**
 * 服务代理
 */
public interface ISecurityServiceDelegate {

    /**
     * 加载成功时触发的回调
     */
    void onLoad();

    /**
     * 服务启动时触发的回调
     */
    void onStart();

    /**
     * 服务停止时触发的回调
     */
    void onStop();

    /**
     * 出错时触发的回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onError(int code, String msg);

    /**
     * 结果回调通知
     *
     * @param modelResult 模型结果
     */
    void onModelEvent(ModelResult modelResult);

    /**
     * ASR 结果回调
     * @param result
     */
    void onASRResult(SecurityDefenceASRResult result);
}
