/*
 * Maps one amapuri scheme string to the page class that serves it; after construction the map
 * holds only this entry, and any other string gives null from get.
 */
package com.autonavi.inter.impl;

import com.autonavi.annotation.helper.PageActionLogger;

import com.valdevia.ajx3.upgrade.QrScanPage;

import java.util.HashMap;

import proguard.annotation.KeepName;

@PageActionLogger(actions = {"amapuri://qrscan/mainView"}, module = "maptool", pages = {"com.autonavi.minimap" +
        ".bundle.qrscan.page.QRScanPage"})
@KeepName
public final class MAPTOOL_PageScheme_DATA extends HashMap<String, Class<?>> {
	public MAPTOOL_PageScheme_DATA() {
		this.put("amapuri://qrscan/mainView", QrScanPage.class);
	}

}
