package com.autonavi.inter.impl;

import com.amap.api.services.support.OfflineMapRouter;
import com.amap.api.services.support.QrScanRouter;
import com.amap.api.services.a.ShareRouter;
import com.amap.api.services.support.MapBaseRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import proguard.annotation.KeepName;

/**
 * Maps a router key to a list of classes, so one key may carry several handlers.
 */
@KeepName
public final class MAPTOOL_Router_DATA extends HashMap<String, List<Class>> {
	public MAPTOOL_Router_DATA() {
		doPut("mapbase", MapBaseRouter.class);
		doPut("offlinemap", OfflineMapRouter.class);
		doPut("qrscan", QrScanRouter.class);
		doPut("share", ShareRouter.class);
	}

	/**
	 * Creates the list the first time a key is seen, then appends. A second doPut with "share"
	 * would add a second class after ShareRouter, not replace it.
	 */
	private void doPut(String key, Class cls) {
		if (!containsKey(key)) {
			this.put(key, new ArrayList<Class>());
		}
		this.get(key).add(cls);
	}

}
