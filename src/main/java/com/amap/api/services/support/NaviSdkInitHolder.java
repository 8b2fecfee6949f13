package com.amap.api.services.support;

/**
 * Holds the navigation SDK's init marker (a): the SDK's init sets it last, once everything
 * before it ran through, so a set marker tells that initApplication finished.
 */
public final class NaviSdkInitHolder {
    public static final class a {
        public static final NaviSdkInitHolder a = new NaviSdkInitHolder();
    }

    public NaviSdkInitMarker a;
}
