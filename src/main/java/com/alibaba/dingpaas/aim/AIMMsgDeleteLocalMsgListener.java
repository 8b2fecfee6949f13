/*
 * Reports the outcome of deleting messages locally: an error or success.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgDeleteLocalMsgListener {
    void onFailure(DPSError error);
    void onSuccess();
}
