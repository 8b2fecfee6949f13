package com.amap.location.support.location;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;

/**
 * A locator callback that only cares about locations; status changes are ignored.
 */
public abstract class AbstractLocationCallback extends AmapLocationListener {

    public AbstractLocationCallback() {
    }

    public AbstractLocationCallback(String name) {
        super(name);
    }

    @Override
    public void onStatusChanged(String provider, int status) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
