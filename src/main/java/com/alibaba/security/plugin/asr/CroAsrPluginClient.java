/*
 * Abstract speech-recognition client bound to AsrNative and AudioSample; its factory always
 * returns a CroAsrPluginClientImpl.
 */
package com.alibaba.security.plugin.asr;

import com.alibaba.security.ccrc.common.keep.WKeep;
import com.alibaba.security.client.smart.core.interfaces.BaseSmartAlgoClient;
import com.alibaba.security.plugin.asr.jni.AsrNative;
import com.alibaba.security.wukong.model.AudioSample;

/**
 * 语音识别客户端
 */
@WKeep
public abstract class CroAsrPluginClient extends BaseSmartAlgoClient<AsrNative, AudioSample> {

    /**
     * 创建语音识别客户端
     *
     * @return 参见 {@link CroAsrPluginClient}
     */
    public static CroAsrPluginClient create() {
        return new CroAsrPluginClientImpl();
    }
}
