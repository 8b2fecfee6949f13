/*
 * Receives either an error or the message produced by the combined forward.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgCombineForwardMsgListener {
    void onFailure(DPSError error);
    void onSuccess(AIMMessage message);
}
