package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.gps.IGPSButton;

import unnamed.WeakObjectPool;

/**
 * Sets a visibility on each bound GPS button.
 */
public final class GpsButtonVisibilityCallback implements WeakObjectPool.NotifyCallback<IGPSButton> {
    public final int a;

    public GpsButtonVisibilityCallback(int visibility) {
        this.a = visibility;
    }

    @Override
    public void onNotify(IGPSButton button) {
        button.setVisibility(a);
    }
}
