package com.amap.api.services.support;

import com.amap.api.services.a.LocationPluginManager;

import com.amap.api.service.AMapServiceHelper;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.bundle.location.pluginapi.IPluginLocationService;

/**
 * Removes all outer-use updates from the plugin if loaded, else from AMapServiceHelper.
 */
public final class ij$c implements Runnable {

    @Override
    public final void run() {
        LocationPluginManager instance = LocationPluginManager.getInstance();
        IPluginLocationService iPluginLocationService = instance.pluginService;
        if (iPluginLocationService != null) {
            iPluginLocationService.removeOutterUpdates();
        } else {
            AMapServiceHelper.getInstance(AMapAppGlobal.getApplication()).removeOutterUpdates();
        }
    }
}
