package com.autonavi.wing;

import com.amap.api.services.support.BaseVirtualApp;

public abstract class VirtualAllLifecycleApplication extends BaseVirtualApp implements IVAppActivityLifecycle {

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
