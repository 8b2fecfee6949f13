package com.dalberen.securitydefence.delegate;

import java.util.HashMap;

/**
 * 网络请求代理
 */
public interface INetworkDelegate {

    /**
     * 模型、参数获取接口
     */
    interface IModelRequestCallback extends IErrorCallback {
        /**
         * @param str      模型和参数配置(JSON)
         * @param localDir 本地存放位置
         */
        void onResponse(String str, String localDir);
    }

    /**
     * Shared base, so model requests and uploads report failures through the same onError(code,
     * msg).
     */
    interface IErrorCallback {
        /**
         * 请求出错触发的回调
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onError(int code, String msg);
    }


    /**
     * 模型和参数获取
     *
     * @param param    参数集合
     * @param callback 回调
     */
    void requestModelAndConfig(HashMap<String, String> param, IModelRequestCallback callback);

    /**
     * The network delegate declares no upload method that takes this callback.
     */
    public interface IUploadFileCallback extends IErrorCallback {
        /**
         * @param attachment 附件标识
         */
        void onFinish(String attachment);
    }
}
