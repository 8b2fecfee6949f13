/*
 * Callback invoked when a task-transfer active operation is received.
 */
package com.autonavi.minimap.bundle.share.api;

public interface OnTaskTransferActiveOperListener {
    void onReceiveActiveOper();
}
