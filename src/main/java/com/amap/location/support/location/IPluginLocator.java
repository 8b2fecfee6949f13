package com.amap.location.support.location;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;

/**
 * A locator that comes as a downloaded plug-in (PluginClassLoader builds it with its public
 * no-argument constructor): it is set up once, then reports to the listener while started.
 */
public interface IPluginLocator {
    void init();

    void start(AmapLocationListener listener);

    void stop();
}
