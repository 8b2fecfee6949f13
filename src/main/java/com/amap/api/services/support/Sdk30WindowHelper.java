package com.amap.api.services.support;

import android.view.Window;

import androidx.annotation.Nullable;

/**
 * Window helper for API 30 to 34.
 */
public final class Sdk30WindowHelper extends BaseWindowHelper {
    @Override
    public final void setWindowFillCutout(@Nullable Window window) {
        WindowCutoutUtils.fillCutout(window);
    }
}
