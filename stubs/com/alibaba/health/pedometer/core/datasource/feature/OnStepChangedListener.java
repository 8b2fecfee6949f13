// Stand-in for the pedometer SDK's OnStepChangedListener (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.datasource.feature;

/** Told today's step count once a pedometer has read it. */
public interface OnStepChangedListener {
    void onStepChanged(int step);
}
