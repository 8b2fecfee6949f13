package com.amap.bundle.stepcounter.impl;

import com.amap.api.services.support.BaseBundleService;
import com.amap.bundle.stepcounter.SdkProxyManager;
import com.amap.bundle.stepcounter.api.IStepCounterService;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.ISingletonService;

/**
 * Binds the step counter to IStepCounterService as a singleton: once made, SdkProxyManager takes
 * the businesses' step requests (broadcast com.amap.step.sdk.action) in this process.
 */
@BundleInterface(IStepCounterService.class)
public class StepCounterService extends BaseBundleService implements IStepCounterService, ISingletonService {

    public StepCounterService() {
        SdkProxyManager.getInstance();
    }
}
