package com.amap.api.services.support;

/**
 * The navigation SDK's init marker (see NaviSdkInitHolder): made when initApplication finishes.
 */
public final class NaviSdkInitMarker {
}
