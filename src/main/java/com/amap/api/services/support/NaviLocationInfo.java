package com.amap.api.services.support;

/**
 * Location facts shared with the navigation SDK: the adcode of the city the device is in.
 */
public final class NaviLocationInfo {
    public volatile String adcode = "";

    public static final class Holder {
        public static final NaviLocationInfo INSTANCE = new NaviLocationInfo();
    }

    public static NaviLocationInfo getInstance() {
        return Holder.INSTANCE;
    }
}
