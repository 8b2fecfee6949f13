package com.autonavi.inter.impl;

import com.amap.api.services.support.BaseVirtualApp;
import com.amap.bundle.tools.ToolsVApp;
import com.autonavi.wing.VirtualAllLifecycleApplication;

import java.util.ArrayList;

import proguard.annotation.KeepName;

@KeepName
public final class UTILS_API_VirtualApp_DATA extends ArrayList<Class<?>> {
	/**
	 * The list keeps insertion order, so iteration yields ToolsVApp, then BaseVirtualApp, then
	 * VirtualAllLifecycleApplication.
	 */
	public UTILS_API_VirtualApp_DATA() {
		this.add(ToolsVApp.class);

		this.add(BaseVirtualApp.class);

		this.add(VirtualAllLifecycleApplication.class);

	}

}
