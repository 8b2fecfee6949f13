package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;

/**
 * Tells on the main thread how the mock tool's render scale setting went.
 */
public final class RenderScaleResultToast implements Runnable {
    public final float scale;
    public final boolean changed;

    public RenderScaleResultToast(float scale, boolean changed) {
        this.scale = scale;
        this.changed = changed;
    }

    @Override
    public final void run() {
        ToastHelper.showToast((changed ? "渲染缩放已设为 " : "渲染缩放未改变 ") + scale);
    }
}
