/*
 * Builds a lookup table from JavaScript action names to the classes that handle them for the
 * maptool module. The constructor fills all six entries, so a caller only needs to create the map
 * and call get with an action name; no other setup step is needed.
 */
package com.autonavi.inter.impl;

import com.amap.api.services.support.AddPhotoJsAction;
import com.amap.api.services.support.QrScanAction;
import com.amap.api.services.support.H5JumpMiniProgramAction;
import com.amap.api.services.support.ShareToFriendsAction;
import com.autonavi.annotation.helper.JsActionLogger;
import com.autonavi.minimap.bundle.share.jsaction.ConvertPOIToURL;
import com.autonavi.minimap.bundle.share.jsaction.ShareActionConfig;

import java.util.HashMap;

import proguard.annotation.KeepName;

@JsActionLogger(actions = {"convertPOIToURL", "share", "shareToFriends", "addPhoto", "qrScan", "H5jumpWxXcx"},
jsActions = {"com.autonavi.minimap.bundle.share.jsaction.ConvertPOIToURL",
        "com.autonavi.minimap.bundle.share.jsaction.ShareAction",
        "com.autonavi.minimap.bundle.share.jsaction.ShareToFriendAction", "com.autonavi.minimap.photograph.jsaction" +
        ".AddPhotoAction", "com.autonavi.minimap.bundle.qrscan.jsaction.QrScanAction", "com.autonavi.minimap.bundle" +
        ".share.jsaction.H5jumpWxXcx"}, module = "maptool")
@KeepName
public final class MAPTOOL_JsAction_DATA extends HashMap<String, Class<?>> {
	// Keys match by String.equals, so case counts: "H5jumpWxXcx" is found but "h5jumpwxxcx" is
	// not, and any name not put here gives null from get.
	public MAPTOOL_JsAction_DATA() {
		this.put("convertPOIToURL", ConvertPOIToURL.class);
		this.put("share", ShareActionConfig.class);
		this.put("shareToFriends", ShareToFriendsAction.class);
		this.put("addPhoto", AddPhotoJsAction.class);
		this.put("qrScan", QrScanAction.class);
		this.put("H5jumpWxXcx", H5JumpMiniProgramAction.class);
	}

}
