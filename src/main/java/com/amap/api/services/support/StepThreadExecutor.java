package com.amap.api.services.support;

import com.alibaba.health.pedometer.core.proxy.ThreadExecutor;

/**
 * The thread executor that the step counter hands to the pedometer SDK through HealthProxy.
 */
public final class StepThreadExecutor extends ThreadExecutor {
}
