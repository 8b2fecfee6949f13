package com.valdevia.android.tts.api.inter;

// tts初始化结束回调
public interface ITtsInitListener {
    /**
     *
     * @param isInit 初始化
     * @param errorLevel 错误级别
     * @param errMsg 错误消息
     */
    void onFinish(boolean isInit, int errorLevel, String errMsg);
}
