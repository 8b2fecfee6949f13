package com.amap.cloudconfig.api.appinit;

/**
 * Tells registered listeners when the app-init cloud configuration has arrived.
 */
public interface IAppInitService {

    /**
     * Marker of a party waiting for the app-init configuration.
     */
    interface IAppInitConfigListener {
    }

    void addListener(IAppInitConfigListener listener);

    void removeListener(IAppInitConfigListener listener);
}
