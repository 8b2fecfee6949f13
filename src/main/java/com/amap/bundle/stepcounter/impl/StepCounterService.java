package com.amap.bundle.stepcounter.impl;

import com.amap.api.services.support.p30;
import com.amap.bundle.stepcounter.api.IStepCounterService;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.ISingletonService;

/**
 * All behaviour comes from the superclass; this class only binds it to IStepCounterService as a
 * singleton.
 */
@BundleInterface(IStepCounterService.class)
public class StepCounterService extends p30 implements IStepCounterService, ISingletonService {
}
