package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.amap.location.api.ILocationService;

/**
 * The location service that the app installed.
 */
public final class InstalledLocationService {
    public static ILocationService get() {
        return AppInterfaces.getLocationService();
    }
}
