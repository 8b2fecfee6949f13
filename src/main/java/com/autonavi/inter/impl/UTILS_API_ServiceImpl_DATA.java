/*
 * Pairs two service interfaces with their implementation classes for the utils-api module, in a
 * map keyed by interface Class and filled in the constructor.
 */
package com.autonavi.inter.impl;

import com.amap.api.services.support.PageBackImpl;
import com.amap.api.services.support.ConfirmDlgLifeCircleDelegate;
import com.autonavi.annotation.helper.ServiceImplLogger;
import com.autonavi.minimap.intent.IConfirmDlgLifeCircleDelagate;

import java.util.HashMap;

import proguard.annotation.KeepName;

import unnamed.IPageBack;

@ServiceImplLogger(impls = {"com.autonavi.minimap.intent.ConfirmDlgLifeCircleDelegate", "com.amap.common.impl" +
        ".PageBackImpl"}, inters = {"com.autonavi.minimap.intent.IConfirmDlgLifeCircleDelagate", "com.amap.common" +
        ".inter.IPageBack"}, module = "utils-api")
@KeepName
public final class UTILS_API_ServiceImpl_DATA extends HashMap<Class, Class<?>> {

	// Keys are compared as Class objects, so a lookup must use the same IPageBack or
	// IConfirmDlgLifeCircleDelagate class that is put here; a key not put here gives null.
	public UTILS_API_ServiceImpl_DATA() {
		this.put(IConfirmDlgLifeCircleDelagate.class, ConfirmDlgLifeCircleDelegate.class);
		this.put(IPageBack.class, PageBackImpl.class);
	}

}
