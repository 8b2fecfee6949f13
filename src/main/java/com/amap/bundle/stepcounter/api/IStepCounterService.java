package com.amap.bundle.stepcounter.api;

import com.autonavi.wing.IBundleService;

/**
 * The bundle service of the step counter; its implementation does the counting.
 */
public interface IStepCounterService extends IBundleService {
}
