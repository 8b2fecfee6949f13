package com.amap.api.services.support;

import com.amap.api.services.a.LocationPluginManager;

/**
 * Posted from getLatestLocation while LocationPluginManager is not ready; calls
 * LocationPluginManager.getInstance().getLocation() on the main thread and discards the result.
 */
public final class ij$a implements Runnable {

    @Override
    public final void run() {
        LocationPluginManager.getInstance().getLocation();
    }
}
