/*
 * Acts as the single GNSS navigation-message callback registered with GnssProvider and fans each
 * event out to its listeners through the Dispatcher's callback method. onListenChanged keeps the
 * provider registration in step with the listener count: the first listener registers it on the
 * work looper, and removing the last one unregisters it.
 */
package com.amap.location.sdkh.environment.gnss.navigation;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.type.gnss.AmapGnssNavigation;
import com.amap.location.sdkh.environment.gnss.AmapGnssNavigationListener;
import com.amap.location.sdkh.environment.gnss.GnssProvider;

public class NavigationManager extends Dispatcher<AmapGnssNavigationListener> implements AmapGnssNavigationListener {

    private static final String TAG = "gnssnavigation";

    public static final int MSG_NAVIGATION_RECEIVED = 1;

    public static final int MSG_STATUS_CHANGED = 2;

    @Override
    public void onListenChanged() {
        int size = getSize();
        // mHasStart takes the provider's return value, so a failed registration leaves it false
        // and the next listener change tries again.
        if (size > 0 && !mHasStart) {
            mHasStart = GnssProvider.getInstance().registerGnssNavigationMessageCallback(this,
                    LocationContext.getWorkLooper());
        } else if (size == 0 && mHasStart) {
            mHasStart = false;
            GnssProvider.getInstance().unregisterGnssNavigationMessageCallback(this);
        }
    }

    @Override
    public ListenerWrapper<AmapGnssNavigationListener> newListenInstance(AmapGnssNavigationListener listener,
            Looper looper) {
        // Each added listener gets a NavigationListenerWrapper, which decodes the message codes
        // defined here.
        return new NavigationListenerWrapper(listener, looper);
    }

    @Override
    public void onGnssNavigationMessageReceived(AmapGnssNavigation event) {
        callback(MSG_NAVIGATION_RECEIVED, event);
    }

    @Override
    public void onStatusChanged(int status) {
        // In arg1, where NavigationListenerWrapper reads it.
        callback(MSG_STATUS_CHANGED, status, 0, null);
    }
}
