/*
 * Defines the callback pair used to report whether a group update succeeded or failed.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMGroupUpdateListener {
    public void onSuccess();
    public void onFailure(DPSError error);
}
