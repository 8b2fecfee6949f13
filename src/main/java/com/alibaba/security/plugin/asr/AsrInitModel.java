package com.alibaba.security.plugin.asr;

import com.alibaba.security.ccrc.common.keep.WKeep;
import com.alibaba.security.client.smart.core.model.BaseNativeInitModel;

/**
 * Model of {@link AsrNative#init(BaseNativeInitModel)}
 */
@WKeep
public class AsrInitModel extends BaseNativeInitModel {
    /**
     * 模型路径
     */
    public String modelPath;

    /**
     * 当前时间戳
     */
    public long timeStamp;
}
