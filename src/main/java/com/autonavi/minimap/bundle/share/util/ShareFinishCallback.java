package com.autonavi.minimap.bundle.share.util;

import proguard.annotation.Keep;
import proguard.annotation.KeepImplementations;

/**
 * Kept by name because implementations are looked up at runtime.
 */
@Keep
@KeepImplementations
public interface ShareFinishCallback {

    /**
     * 分享完成回调
     *
     * @param channel 分享渠道
     * @param resCode 分享结果
     */
    void onFinish(int channel, int resCode);
}
