/*
 * Callback invoked when a task-transfer car-on notification is received.
 */
package com.autonavi.minimap.bundle.share.api;

public interface OnTaskTransferCarOnListener {
    void onReceiveCarOn();
}
