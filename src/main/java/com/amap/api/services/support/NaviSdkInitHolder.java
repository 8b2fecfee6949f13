package com.amap.api.services.support;

/**
 * Holds the navigation SDK's init marker: the SDK's init sets it last, once everything
 * before it ran through, so a set marker tells that initApplication finished.
 */
public final class NaviSdkInitHolder {
    public static final class Holder {
        public static final NaviSdkInitHolder INSTANCE = new NaviSdkInitHolder();
    }

    public NaviSdkInitMarker marker;
}
