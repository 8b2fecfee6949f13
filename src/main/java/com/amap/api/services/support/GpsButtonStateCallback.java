package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.gps.IGPSButton;

import unnamed.WeakObjectPool;

/**
 * Sets a GPS state on each bound button.
 */
public final class GpsButtonStateCallback implements WeakObjectPool.NotifyCallback<IGPSButton> {
    public final int state;

    public GpsButtonStateCallback(int state) {
        this.state = state;
    }

    @Override
    public void onNotify(IGPSButton button) {
        button.setState(state);
    }
}
