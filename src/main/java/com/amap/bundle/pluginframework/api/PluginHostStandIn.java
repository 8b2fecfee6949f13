package com.amap.bundle.pluginframework.api;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.amap.bundle.pluginframework.hub.Archive;
import com.amap.bundle.pluginframework.hub.fetch.IFetchCallback;
import com.autonavi.bundle.hostlib.api.pluginframework.fetch.FetchParam;

/**
 * Stand-in for the plug-in host, which is not part of this build: it tells the real architecture
 * of this process, but loads and downloads no plug-in (loading throws, so the callers keep to the
 * app's own code; a download request is only logged). With no plug-in loaded, every class loader is
 * the host's, so no class has a plug-in context.
 */
public final class PluginHostStandIn implements IPluginFeatures, IPluginService {
    private static final String TAG = "PluginHost";

    @Override
    public boolean is64Bit() {
        return Process.is64Bit();
    }

    @Override
    public String getArchiveArch() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    @Override
    public void loadPlugin(Archive archive) {
        throw new IllegalStateException("no plug-in host to load " + archive);
    }

    @Override
    public void downloadPlugin(String name, FetchParam param, IFetchCallback<Archive> callback) {
        Log.i(TAG, "no plug-in host to download " + name);
    }

    @Override
    public Context getPluginContext(ClassLoader classLoader) {
        return null;
    }
}
