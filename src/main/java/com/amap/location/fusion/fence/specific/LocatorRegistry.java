/*
 * Keeps one cache of locator instances for the whole process, keyed by code, so every fence
 * manager that asks for a code gets the same object.
 */
package com.amap.location.fusion.fence.specific;

import com.amap.location.sdkh.base.locator.AbstractLocator;
import com.amap.location.sdkh.base.locator.LocatorFactory;

import java.util.concurrent.ConcurrentHashMap;

public class LocatorRegistry extends ConcurrentHashMap<String, AbstractLocator> {
    private static LocatorRegistry instance = new LocatorRegistry();

    private LocatorRegistry() {
    }

    public static LocatorRegistry getInstance() {
        return instance;
    }

    public AbstractLocator getLocator(String code) {
        AbstractLocator l = this.get(code);
        // A null result from the factory is not cached, so an unknown code is retried on each
        // call.
        if (l == null) {
            l = LocatorFactory.getInstance().create(code);
            if (l != null) {
                this.put(code, l);
            }
        }
        return l;
    }
}
