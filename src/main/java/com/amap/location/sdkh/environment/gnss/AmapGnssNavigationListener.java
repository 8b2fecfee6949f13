/*
 * Callback for GNSS navigation messages and status changes, registered through
 * registerGnssNavigationMessageCallback.
 */
package com.amap.location.sdkh.environment.gnss;

import com.amap.location.sdkh.base.type.gnss.AmapGnssNavigation;

public interface AmapGnssNavigationListener {
    void onGnssNavigationMessageReceived(AmapGnssNavigation amapGnssNavigation);

    void onStatusChanged(int evStatus);
}
