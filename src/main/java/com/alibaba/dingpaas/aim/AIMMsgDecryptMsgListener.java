/*
 * Reports whether decryption failed, with an error, or succeeded.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgDecryptMsgListener {
    void onFailure(DPSError error);
    void onSuccess();
}
