package com.amap.bundle.pluginframework.api;

import android.content.Context;

import com.autonavi.wing.IBundleService;

/**
 * Knows the plug-ins loaded into the app: the context of the plug-in a class loader belongs to.
 */
public interface IPluginService extends IBundleService {
    /** The plug-in's context for classes of the given loader, or null if they are the host's. */
    Context getPluginContext(ClassLoader classLoader);
}
