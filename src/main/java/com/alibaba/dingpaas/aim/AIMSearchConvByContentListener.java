package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;

/**
 * Exactly one of the two callbacks is expected per search.
 */
public interface AIMSearchConvByContentListener {

    /**
     * <p>
     * 成功回调
     * </p>
     *
     * @param results
     * 搜索内容的结果。
     *
     * @param total
     * 命中结果的总条数
     */
    void onSuccess(ArrayList<AIMSearchConversationResult> results, int total);

    /**
     * <p>
     * 失败回调
     * </p>
     *
     * @param error
     * 详见DPSError错误码定义。
     */
    void onFailure(DPSError error);
}
