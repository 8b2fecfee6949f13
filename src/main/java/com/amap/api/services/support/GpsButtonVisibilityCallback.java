package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.gps.IGPSButton;

import unnamed.WeakObjectPool;

/**
 * Sets a visibility on each bound GPS button.
 */
public final class GpsButtonVisibilityCallback implements WeakObjectPool.NotifyCallback<IGPSButton> {
    public final int visibility;

    public GpsButtonVisibilityCallback(int visibility) {
        this.visibility = visibility;
    }

    @Override
    public void onNotify(IGPSButton button) {
        button.setVisibility(visibility);
    }
}
