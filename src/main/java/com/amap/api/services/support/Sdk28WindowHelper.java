package com.amap.api.services.support;

import android.view.Window;

import androidx.annotation.Nullable;

/**
 * Window helper for API 28 and 29.
 */
public final class Sdk28WindowHelper extends BaseWindowHelper {
    @Override
    public final void setWindowFillCutout(@Nullable Window window) {
        WindowCutoutUtils.fillCutout(window);
    }
}
