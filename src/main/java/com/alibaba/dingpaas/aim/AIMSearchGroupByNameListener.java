package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;

/**
 * total counts all hits and can be larger than conversations.size().
 */
public interface AIMSearchGroupByNameListener {

    /**
     * <p>
     * 成功回调
     * </p>
     *
     * @param conversations 搜索结果。
     * @param total 命中结果的总条数
     */
    void onSuccess(ArrayList<AIMConversation> conversations, int total);

    /**
     * <p>
     * 失败回调
     * </p>
     *
     * @param error 详见DPSError错误码定义。
     */
    void onFailure(DPSError error);
}
