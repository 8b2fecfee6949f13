// Stand-in for the IM SDK's AIMMsgSendMsgListener (its native engine is not to be had here): the progress and outcome of sending one message.
package com.alibaba.dingpaas.aim;

public interface AIMMsgSendMsgListener {
    void onProgress(double progress);
    void onSuccess(com.alibaba.dingpaas.aim.AIMMessage message);
    void onFailure(com.alibaba.dingpaas.base.DPSError error);
}
