/*
 * Receives either an error or the one message that was fetched.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgGetMsgListener {
    void onFailure(DPSError error);
    void onSuccess(AIMMessage aimMessage);
}
