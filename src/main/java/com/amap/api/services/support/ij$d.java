package com.amap.api.services.support;

import com.amap.api.services.a.LocationPluginManager;

import com.amap.api.service.AMapServiceHelper;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.bundle.location.pluginapi.IPluginLocationService;

/**
 * Forwards the outer-use flag on the main thread to whichever backend is present at run time.
 */
public final class ij$d implements Runnable {
    public final boolean val$a;

    public ij$d(boolean z) {
        this.val$a = z;
    }

    @Override
    public final void run() {
        LocationPluginManager instance = LocationPluginManager.getInstance();
        boolean z = this.val$a;
        IPluginLocationService iPluginLocationService = instance.pluginService;
        if (iPluginLocationService != null) {
            iPluginLocationService.setOutterUse(z);
        } else {
            AMapServiceHelper.getInstance(AMapAppGlobal.getApplication()).setOutterUse(z);
        }
    }
}
