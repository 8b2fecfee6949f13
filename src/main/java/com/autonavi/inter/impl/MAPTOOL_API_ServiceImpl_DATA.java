/*
 * Map filled on construction with one pair, from the class AdcodeService to the class
 * AdcodeServiceImpl. It holds classes, not instances, stays mutable, and a lookup by any other
 * class returns null.
 */
package com.autonavi.inter.impl;

import com.amap.api.services.a.AdcodeServiceImpl;
import com.autonavi.annotation.helper.ServiceImplLogger;

import java.util.HashMap;

import proguard.annotation.KeepName;

import unnamed.AdcodeService;

@ServiceImplLogger(
    module = "maptool-api",
    inters = {"com.amap.bundle.cityinfo.update.IGlobalDBUtil"},
    impls = {"com.amap.bundle.cityinfo.update.GlobalDBUtilImpl"}
)
@KeepName
public final class MAPTOOL_API_ServiceImpl_DATA extends HashMap<Class, Class<?>> {

    public MAPTOOL_API_ServiceImpl_DATA() {
        super();
        /*com.amap.bundle.cityinfo.update.IGlobalDBUtil*/this.put(AdcodeService.class, AdcodeServiceImpl.class);

    }
}
