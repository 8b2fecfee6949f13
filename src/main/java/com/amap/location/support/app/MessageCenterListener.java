package com.amap.location.support.app;

import com.amap.location.sdkh.base.LocationGlobal;

/**
 * Hears app state changes (foreground, scene, navigation, ...); getAction is the mask of the
 * LocationGlobal.ActionChangedListener actions it wants, all of them unless overridden.
 */
public abstract class MessageCenterListener implements LocationGlobal.ActionChangedListener {

    @Override
    public long getAction() {
        return -1L;
    }
}
