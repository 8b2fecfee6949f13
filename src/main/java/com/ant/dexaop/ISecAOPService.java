/*
 * Bundle service contract for starting the mobile aspect runtime; SecAOPService implements it.
 */
package com.ant.dexaop;

import com.autonavi.wing.IBundleService;

import proguard.annotation.Keep;

/**
 * mobile-aspect-sec相关任务
 */
@Keep
public interface ISecAOPService extends IBundleService {

    void initAntMobileAspect();
}
