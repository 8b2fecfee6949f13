/*
 * Reports whether the offline native SDK is initialized, after first passing the trace id to a
 * debug-package check in the offline log utility.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.offline.OfflineNativeSdk;
import com.autonavi.minimap.offline.map.inter.OfflineLogUtil;

public final class OfflineSdkChecker {
    
    public static boolean checkOfflineInit(String traceId) {
        OfflineLogUtil.checkOldCodeInNewFeatureForDebugPkg(traceId);
        return OfflineNativeSdk.getInstance().isInit();
    }
}
