/*
 * Runnable that shows a toast with the dynamic-resolution scale and the enabled flag, e.g. scale
 * 0.8 and true give "动态分辨率:0.8 res:true".
 */
package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;

public final class ShowResolutionToast implements Runnable {

    public final float resolutionScale;
    public final boolean enabled;

    public ShowResolutionToast(float f, boolean z) {
        this.resolutionScale = f;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastHelper.showToast("动态分辨率:" + this.resolutionScale + " res:" + this.enabled);
    }
}
