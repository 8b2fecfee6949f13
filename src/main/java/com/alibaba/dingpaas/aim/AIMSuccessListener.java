package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

/**
 * For operations with no result value; only the outcome is reported.
 */
public interface AIMSuccessListener {

    /**
     * <p>
     * 成功回调
     * </p>
     */
    void onSuccess();

    /**
     * <p>
     * 失败回调
     * </p>
     *
     * @param error 详见DPSError错误码定义。
     */
    void onFailure(DPSError error);
}
