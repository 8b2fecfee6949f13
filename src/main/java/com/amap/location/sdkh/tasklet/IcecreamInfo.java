package com.amap.location.sdkh.tasklet;

import org.json.JSONObject;

/**
 * One plugin ("icecream") as the cloud config describes it.
 */
public class IcecreamInfo {

    /** File name, "type_version". */
    public String name;
    public String md5;
    public String url;
    /** Class implementing the plugin entry. */
    public String mainClass;
    /** Whether the plugin carries native libraries. */
    public boolean so;
    public String version;
    /** Empty for plugins that run at start; else the locator type it serves. */
    public String type;
    /** Whether it may be downloaded over mobile data. */
    public boolean mobile;

    public static IcecreamInfo buildIcecream(JSONObject json) {
        IcecreamInfo info = new IcecreamInfo();
        info.name = json.optString("n", "");
        info.md5 = json.optString("md");
        info.url = json.optString("url");
        info.mainClass = json.optString("mc");
        info.so = json.optBoolean("so", false);
        info.version = json.optString("v");
        info.type = json.optString("t");
        info.mobile = json.optBoolean("mb", false);
        return info;
    }

    @Override
    public String toString() {
        return "IcecreamInfo{" + name + "," + version + "," + type + "," + mainClass + "}";
    }
}
