/*
 * Offline-side contract: ask for a Wi-Fi auto-update, which returns a boolean, and reach the
 * compatibility, resource and behavior-logging services.
 */
package com.autonavi.jni.ackor.ackoroffline;

import com.autonavi.jni.ackor.ackoramap.IAmapService;
import com.autonavi.jni.ackor.ackorplatform.IResourceService;

public interface IOfflineService {
	public boolean requestWifiAutoUpdate();
	public IAmapCompat getAmapCompat();
	public IResourceService getResourceService();
	public IAmapService getAmapService();
}
