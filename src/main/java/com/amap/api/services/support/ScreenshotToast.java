/*
 * Shows a fixed screenshot-success toast when run.
 */
package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;

public final class ScreenshotToast implements Runnable {
    @Override
    public final void run() {
        ToastHelper.showToast("截图成功");
    }
}
