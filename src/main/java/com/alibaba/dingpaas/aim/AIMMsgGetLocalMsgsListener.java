/*
 * Receives either an error or the list of local messages that were fetched.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;

public interface AIMMsgGetLocalMsgsListener {
    void onFailure(DPSError error);
    void onSuccess(ArrayList<AIMMessage> aimMessages);
}
