package com.autonavi.minimap.falcon.base;

import com.amap.bundle.blutils.app.ConfigerHelper;

/**
 * The hosts of the app's servers by key (e.g. "search_aos_url"), as the build configures them;
 * "" for a host the build does not set, so urls built from it stay relative.
 */
public final class FalconHostHelper {
    private FalconHostHelper() {
    }

    public static String getHost(String key) {
        String host = ConfigerHelper.getInstance().getKeyValue(key);
        return host == null ? "" : host;
    }
}
