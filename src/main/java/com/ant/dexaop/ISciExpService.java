/*
 * Bundle service contract with one entry point for SciExp setup; SciExpService implements it.
 */
package com.ant.dexaop;

import com.autonavi.wing.IBundleService;

import proguard.annotation.Keep;

@Keep
public interface ISciExpService extends IBundleService {

    void initSciExp();
}
