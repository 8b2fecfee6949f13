/*
 * Callbacks for a share panel: shown, dismissed, and a channel entry selected.
 */
package com.autonavi.minimap.bundle.share.util;

public interface ShareCallback {
    /**
     * 显示浮层
     */
    void onShow();

    /**
     * 浮层销毁
     */
    void onDismiss();

    /**
     * 分享通道 click
     */
    void onEntrySelected(int channel);
}
