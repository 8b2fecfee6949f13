package com.amap.api.services.support;

import com.amap.cloudconfig.api.ICloudConfigListener;

/**
 * Hears the "navi_cloud" cloud config: on every answer but an error, the module's config is
 * stored for the car hand-off switch (CarTypeConfig).
 */
public final class NaviCloudConfigListener implements ICloudConfigListener {
    @Override
    public void onCloudConfigChanged(int status, String module) {
        CarTypeConfig.saveCarTypeConfig(status);
    }
}
