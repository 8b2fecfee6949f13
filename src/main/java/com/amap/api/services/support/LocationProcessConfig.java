package com.amap.api.services.support;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ServiceInfo;

import com.amap.bundle.location.subprocess.AmapLocationSubService;
import com.valdevia.global.AMapAppGlobal;

/**
 * Where the location SDK runs: in the sub-process service when the manifest gives
 * AmapLocationSubService a process of its own, else in the app's process.
 */
public final class LocationProcessConfig {
    public static final LocationProcessConfig INSTANCE = new LocationProcessConfig();

    public final boolean useSubProcess;

    private LocationProcessConfig() {
        boolean subProcess = false;
        Application application = AMapAppGlobal.getApplication();
        if (application != null) {
            try {
                ServiceInfo info = application.getPackageManager().getServiceInfo(
                        new ComponentName(application, AmapLocationSubService.class), 0);
                subProcess = info.processName != null && !info.processName.equals(application.getApplicationInfo().processName);
            } catch (Exception e) {
                LocationLog.logError(e);
            }
        }
        this.useSubProcess = subProcess;
    }
}
