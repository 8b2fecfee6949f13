package com.amap.location.support.cloud;

import org.json.JSONObject;

/**
 * The part of the cloud configuration that describes plug-ins ("list_*" entries).
 */
public class PluginCloudManager {

    private static final PluginCloudManager sInstance = new PluginCloudManager();

    public static PluginCloudManager getInstance() {
        return sInstance;
    }

    /**
     * The whole configuration the plug-in entries are read from.
     */
    public JSONObject getCloud() {
        return com.amap.location.sdkh.base.common.CloudHelper.getInstance().getCloud();
    }

    public JSONObject getCloud(String key, JSONObject defValue) {
        return AmapCloudManager.getInstance().getCloud(key, defValue);
    }
}
