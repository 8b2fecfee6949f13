/*
 * Reports the outcome of forwarding messages: an error or plain success.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgForwardMsgListener {
    void onFailure(DPSError error);
    void onSuccess();
}
