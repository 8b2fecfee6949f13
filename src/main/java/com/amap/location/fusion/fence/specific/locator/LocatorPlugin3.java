package com.amap.location.fusion.fence.specific.locator;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.locator.AbstractLocator;
import com.amap.location.sdkh.base.locator.LocatorFactory;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.icecream.PluginClassLoader;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.location.IPluginLocator;

/**
 * The indoor bluetooth locator (type 3) of a specific fence: it runs the downloaded "locator"
 * plug-in of its type and reports what that plug-in locates. Without the plug-in it stays idle.
 */
public class LocatorPlugin3 extends AbstractLocator {
    private static final PluginClassLoader<IPluginLocator> LOADER = new PluginClassLoader<>("locator");

    private final String type;
    private IPluginLocator plugin;
    private boolean running;

    private final AmapLocationListener pluginListener = new AbstractLocationCallback() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            if (running && location != null && !filter(location)) {
                report(location);
            }
        }
    };

    public LocatorPlugin3() {
        this(LocatorFactory.TYPE_AMAP_INDOOR_BLUE);
    }

    protected LocatorPlugin3(String type) {
        this.type = type;
    }

    @Override
    public synchronized void startLocation() {
        if (plugin == null) {
            plugin = LOADER.getPluginLoader(type);
            if (plugin == null) {
                return;
            }
            plugin.init();
        }
        running = true;
        plugin.start(pluginListener);
    }

    @Override
    public synchronized void stopLocation() {
        running = false;
        if (plugin != null) {
            plugin.stop();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
