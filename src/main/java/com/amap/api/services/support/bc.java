package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.gps.IGPSButton;

import unnamed.WeakObjectPool;

/**
 * Sets a visibility on each bound GPS button.
 */
public final class bc implements WeakObjectPool.NotifyCallback<IGPSButton> {
    public final int a;

    public bc(int visibility) {
        this.a = visibility;
    }

    @Override
    public void onNotify(IGPSButton button) {
        button.setVisibility(a);
    }
}
