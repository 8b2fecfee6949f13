/*
 * Feeds each location update into the tracker, then turns the tracker's numeric ad code into a
 * text code stored on the shared navigation info. While the tracker is still not located, the
 * location service's latest original fix is applied as a fallback. When the numeric code differs
 * from its value before the update, each registered change listener gets the text code and a flag
 * saying whether the tracker's enabled state flipped since the last notification.
 */
package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.location.Location;
import com.autonavi.amap.manager.AMapServiceManager;

import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.AdcodeService;
import unnamed.ChangeListener;

/**
 * Passive location listener that keeps LocationTracker's position and ad code current and notifies
 * listeners when the ad code changes.
 */
public final class MapToolLocationListener extends LocationRequestPassiveListener {
    public final LocationTracker manager;

    public MapToolLocationListener(LocationTracker toolManager) {
        super("maptool");
        this.manager = toolManager;
    }

    @Override
    public void onLocationChanged(Location location) {
        String str;
        LocationTracker manager = this.manager;
        // The ad code is read before updating so a change can be detected afterwards.
        int iOldAdCode = manager.adcode;
        manager.updateLocation(location);
        NaviLocationInfo adcodeHolder = NaviLocationInfo.getInstance();
        LocationTracker manager2 = this.manager;
        if (!manager2.located) {
            Location location2 = AppInterfaces.getLocationService().getLatestOriginalLocation();
            if (location2 != null) {
                manager2.updateLocation(location2);
            }
        }
        int i = manager2.adcode;
        // An ad code of 0 maps to an empty string without asking the ad code service.
        if (i == 0) {
            str = "";
        } else {
            str = AMapServiceManager.getService(AdcodeService.class).getADCode(i);
        }
        // String.valueOf turns a null code from the service into the text null.
        adcodeHolder.adcode = String.valueOf(str);
        LocationTracker manager3 = this.manager;
        if (iOldAdCode != manager3.adcode) {
            if (!manager3.located) {
                Location location3 = AppInterfaces.getLocationService().getLatestOriginalLocation();
                if (location3 != null) {
                    manager3.updateLocation(location3);
                }
            }
            int regionCode = manager3.adcode;
            String adCodeStr = regionCode == 0 ? "" : AMapServiceManager.getService(AdcodeService.class).getADCode(regionCode);
            // The flag is 0 when enabled and 1 otherwise. For example, a stored flag of 1 with the
            // tracker now enabled gives 0, so regionChanged is true and the stored flag becomes 0.
            int newFlag = manager3.enabled ? 0 : 1;
            boolean regionChanged = newFlag != manager3.lastFlag;
            manager3.lastFlag = newFlag;
            for (ChangeListener changeListener : (CopyOnWriteArraySet<ChangeListener>) manager3.listeners) {
                // Null entries in the listener set are skipped.
                if (changeListener != null) {
                    changeListener.onChanged(adCodeStr, regionChanged);
                }
            }
        }
    }
}
