package com.valdevia.android.tts.api.inter;

/**
 * 自定义播放控制回调接口
 */
public interface ITtsPlayListener {
    /**
     * 播放结束后回调
     *
     * @param status 播放结束状态
     */
    void onPlayEnd(String playText,int status);
}
