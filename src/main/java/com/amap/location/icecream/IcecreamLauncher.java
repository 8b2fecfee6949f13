package com.amap.location.icecream;

import org.json.JSONObject;

/**
 * Runs the plug-ins of the current cloud configuration and stops them again.
 */
public class IcecreamLauncher extends com.amap.location.sdkh.tasklet.IcecreamLauncher {

    private final JSONObject mConfig;

    public IcecreamLauncher(JSONObject config) {
        mConfig = config == null ? new JSONObject() : config;
    }

    public JSONObject getConfig() {
        return mConfig;
    }
}
