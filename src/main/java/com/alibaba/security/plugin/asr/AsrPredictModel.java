package com.alibaba.security.plugin.asr;

import com.alibaba.security.ccrc.common.keep.WKeep;
import com.alibaba.security.client.smart.core.model.BaseNativePredictModel;

/**
 * Model of {@link AsrNative#predict(BaseNativePredictModel)}
 */
@WKeep
public class AsrPredictModel extends BaseNativePredictModel {

    /**
     * 音频数据
     */
    public byte[] data;

    /**
     * 数据长度
     */
    public int dataLen;

    /**
     * 样本时间戳
     */
    public long timeStamp;
}
