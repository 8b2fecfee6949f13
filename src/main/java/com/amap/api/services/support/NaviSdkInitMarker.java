package com.amap.api.services.support;

/**
 * The navigation SDK's init marker (see tj): made when initApplication finishes.
 */
public final class NaviSdkInitMarker {
}
