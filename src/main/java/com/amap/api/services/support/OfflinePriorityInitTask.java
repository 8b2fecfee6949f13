/*
 * Seeds the map settings "214" and "215" from local offline preferences when the offline-map
 * new-plan switch is on and each entry is still empty. Existing values are never overwritten, so
 * running it again changes nothing once both are set.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.minimap.offline.map.inter.IOfflineManager;
import com.autonavi.minimap.offline.utils.OfflineSpUtil;

public final class OfflinePriorityInitTask implements Runnable {
    @Override
    public final void run() {
        IOfflineManager iOfflineManager = (IOfflineManager) AMapServiceManager.getService(IOfflineManager.class);
        if (iOfflineManager != null && iOfflineManager.isOfflineMapNewPlanSwitchOpen()) {
            // Stores "1" when getOfflineMapPrioriSp is true and "0" otherwise.
            if (TextUtils.isEmpty(SyncManagerProxy.getInstance().getMapSettingDataString("214"))) {
                SyncManagerProxy instance = SyncManagerProxy.getInstance();
                String value = "0";
                StringBuilder sb = new StringBuilder();
                if (OfflineSpUtil.getOfflineMapPrioriSp()) {
                    value = "1";
                }
                sb.append(value);
                instance.putMapSettingToDataJson("214", sb.toString());
            }
            if (TextUtils.isEmpty(SyncManagerProxy.getInstance().getMapSettingDataString("215"))) {
                SyncManagerProxy instance2 = SyncManagerProxy.getInstance();
                StringBuilder sb2 = new StringBuilder();
                // Inverted mapping: a true getNaviConfigOnline stores "0", false stores "1".
                sb2.append(OfflineSpUtil.getNaviConfigOnline() ? "0" : "1");
                instance2.putMapSettingToDataJson("215", sb2.toString());
            }
        }
    }
}
