package com.amap.bundle.pluginframework.api;

import com.amap.bundle.pluginframework.hub.Archive;
import com.amap.bundle.pluginframework.hub.fetch.IFetchCallback;
import com.autonavi.bundle.hostlib.api.pluginframework.fetch.FetchParam;

/**
 * What the plug-in host offers the app: the architecture plug-ins must be built for, loading a
 * plug-in package, and downloading one by name.
 */
public interface IPluginFeatures {
    boolean is64Bit();

    String getArchiveArch();

    void loadPlugin(Archive archive);

    void downloadPlugin(String name, FetchParam param, IFetchCallback<Archive> callback);
}
