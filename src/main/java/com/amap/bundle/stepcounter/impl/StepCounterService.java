package com.amap.bundle.stepcounter.impl;

import com.amap.api.services.support.p30;
import com.amap.bundle.stepcounter.SdkProxyManager;
import com.amap.bundle.stepcounter.api.IStepCounterService;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.ISingletonService;

/**
 * Binds the step counter to IStepCounterService as a singleton: once made, SdkProxyManager takes
 * the businesses' step requests (broadcast com.amap.step.sdk.action) in this process.
 */
@BundleInterface(IStepCounterService.class)
public class StepCounterService extends p30 implements IStepCounterService, ISingletonService {

    public StepCounterService() {
        SdkProxyManager.getInstance();
    }
}
