package com.amap.bundle.stepcounter.api;

/**
 * The bundle service of the step counter; its implementation does the counting.
 */
public interface IStepCounterService {
}
