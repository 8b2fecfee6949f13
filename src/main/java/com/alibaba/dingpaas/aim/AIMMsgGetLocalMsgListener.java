/*
 * Receives either an error or the single local message that was fetched.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgGetLocalMsgListener {
    void onFailure(DPSError error);
    void onSuccess(AIMMessage aimMessage);
}
