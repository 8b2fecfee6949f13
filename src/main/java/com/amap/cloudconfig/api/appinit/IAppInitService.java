package com.amap.cloudconfig.api.appinit;

import com.autonavi.wing.IBundleService;

/**
 * Tells registered listeners when the app-init cloud configuration has arrived.
 */
public interface IAppInitService extends IBundleService {

    /**
     * Marker of a party waiting for the app-init configuration.
     */
    interface IAppInitConfigListener {
    }

    void addListener(IAppInitConfigListener listener);

    void removeListener(IAppInitConfigListener listener);
}
