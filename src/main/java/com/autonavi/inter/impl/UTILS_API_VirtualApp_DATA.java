package com.autonavi.inter.impl;

import com.amap.api.services.support.e30;
import com.amap.bundle.tools.ToolsVApp;
import com.autonavi.wing.VirtualAllLifecycleApplication;

import java.util.ArrayList;

import proguard.annotation.KeepName;

@KeepName
public final class UTILS_API_VirtualApp_DATA extends ArrayList<Class<?>> {
	/**
	 * The list keeps insertion order, so iteration yields ToolsVApp, then e30, then
	 * VirtualAllLifecycleApplication.
	 */
	public UTILS_API_VirtualApp_DATA() {
		this.add(ToolsVApp.class);

		this.add(e30.class);

		this.add(VirtualAllLifecycleApplication.class);

	}

}
