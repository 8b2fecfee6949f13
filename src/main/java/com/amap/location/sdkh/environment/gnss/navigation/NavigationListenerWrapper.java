/*
 * Turns messages built by NavigationManager back into calls on a single
 * AmapGnssNavigationListener, with msg.what choosing which listener method runs.
 */
package com.amap.location.sdkh.environment.gnss.navigation;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.type.gnss.AmapGnssNavigation;
import com.amap.location.sdkh.environment.gnss.AmapGnssNavigationListener;

public class NavigationListenerWrapper extends ListenerWrapper<AmapGnssNavigationListener> {

    public NavigationListenerWrapper(AmapGnssNavigationListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == NavigationManager.MSG_NAVIGATION_RECEIVED) {
            // obj is cast without a null check, so a null event reaches the listener as null;
            // codes other than the two NavigationManager constants are ignored.
            getListener().onGnssNavigationMessageReceived((AmapGnssNavigation) msg.obj);
        } else if (msg.what == NavigationManager.MSG_STATUS_CHANGED) {
            getListener().onStatusChanged(msg.arg1);
        }
    }
}
