/*
 * Keeps one locator per type code. The locator is created through LocatorFactory on first request
 * and reused on later calls.
 */
package com.amap.location.sdkh.base.locator;

import java.util.concurrent.ConcurrentHashMap;

/**
 * locator定位管理
 */
public class LocatorManager extends ConcurrentHashMap<String, AbstractLocator> {

    private static LocatorManager sInstance = new LocatorManager();

    public static LocatorManager getInstance() {
        return sInstance;
    }

    private LocatorManager(){

    }

    /**
     * A null from the factory is not stored, so an unknown type reaches the factory again on every
     * call.
     */
    public AbstractLocator getOrCreate(String type) {
        AbstractLocator locator = get(type);
        if (locator == null) {
            locator = LocatorFactory.getInstance().create(type);
            if (locator != null) {
                put(type, locator);
            }
        }
        return locator;
    }

}
