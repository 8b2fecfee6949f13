package com.autonavi.wing;

import com.amap.api.services.support.e30;

public abstract class VirtualAllLifecycleApplication extends e30 implements IVAppActivityLifecycle {

    /**
     * Empty by default; subclasses may override to react to resume.
     */
    @Override
    public void vAppResume() {

    }

    @Override
    public void vAppPause() {

    }
}
