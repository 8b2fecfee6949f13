/*
 * Maps the single action string "amap.page.action.alert_dialog_page" to NodeAlertDialogPage; the
 * constructor adds this one entry, and any other action gives null from get.
 */
package com.autonavi.inter.impl;

import com.autonavi.annotation.helper.PageActionLogger;
import com.autonavi.map.fragmentcontainer.page.dialog.NodeAlertDialogPage;

import java.util.HashMap;

import proguard.annotation.KeepName;

@PageActionLogger(actions = {"amap.page.action.alert_dialog_page"}, module = "utils-api", pages = {"com.autonavi" +
		".map.fragmentcontainer.page.dialog.NodeAlertDialogPage"})
@KeepName
public final class UTILS_API_PageAction_DATA extends HashMap<String, Class<?>> {
	public UTILS_API_PageAction_DATA() {
		this.put("amap.page.action.alert_dialog_page", NodeAlertDialogPage.class);
	}

}
