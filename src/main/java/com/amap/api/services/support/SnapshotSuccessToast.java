/*
 * When run, shows a fixed toast message that reports a successful snapshot save.
 */
package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;

public final class SnapshotSuccessToast implements Runnable {
    @Override
    public final void run() {
        ToastHelper.showToast("保存快照成功");
    }
}
