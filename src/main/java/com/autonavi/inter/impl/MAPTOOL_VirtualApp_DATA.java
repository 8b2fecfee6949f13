/*
 * Collects three classes in an ArrayList, which keeps insertion order, so iterating yields
 * MapBaseVAPP, then OfflineVApp, then ShareVApp.
 */
package com.autonavi.inter.impl;

import com.amap.bundle.MapBaseVAPP;
import com.autonavi.bundle.offline.OfflineVApp;
import com.autonavi.minimap.bundle.share.ShareVApp;

import java.util.ArrayList;

import proguard.annotation.KeepName;

@KeepName
public final class MAPTOOL_VirtualApp_DATA extends ArrayList<Class<?>> {
	public MAPTOOL_VirtualApp_DATA() {
		this.add(MapBaseVAPP.class);

		this.add(OfflineVApp.class);

		this.add(ShareVApp.class);

	}

}
