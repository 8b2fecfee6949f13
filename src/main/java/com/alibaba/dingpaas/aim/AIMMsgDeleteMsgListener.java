/*
 * Reports the outcome of deleting messages: an error or plain success.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgDeleteMsgListener {
    void onFailure(DPSError error);
    void onSuccess();
}
