package com.amap.api.services.support;

/**
 * Location facts shared with the navigation SDK: a the adcode of the city the device is in.
 */
public final class a2 {
    public volatile String a = "";

    public static final class Holder {
        public static final a2 INSTANCE = new a2();
    }

    public static a2 getInstance() {
        return Holder.INSTANCE;
    }
}
