package com.autonavi.wing;

import com.amap.api.services.support.e30;

public abstract class VirtualAllLifecycleApplication extends e30 implements IVAppActivityLifecycle {

    /**
     * Final and empty, so subclasses cannot react to resume.
     */
    @Override
    public final void vAppResume() {

    }

    @Override
    public void vAppPause() {

    }
}
