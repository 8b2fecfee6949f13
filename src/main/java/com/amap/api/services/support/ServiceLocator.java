/*
 * Finds or creates a service implementation for an interface class by a naming rule, and caches it
 * per class in a static map.
 */
package com.amap.api.services.support;

import java.util.HashMap;

public final class ServiceLocator {
    /**
     * The bundle service manager.
     */
    public static final class Holder {
        public static final BundleServiceManager INSTANCE = BundleServiceManager.getInstance();
    }

    public static final HashMap instances = new HashMap();

    public static <T> T getService(Class<T> clazz) {
        Object object = instances.get(clazz);
        if (object != null && clazz.isAssignableFrom(object.getClass())) {
            return (T) object;
        }
        // The package is the one that PathUtils2.join builds from the interface's package name and
        // ".impl"; a lookup for IFoo loads FooImpl from there.
        String path = PathUtils2.join(clazz.getPackage().getName(), ".impl");
        // implementation class: interface name without its leading letter, plus "Impl"
        String simpleName = clazz.getSimpleName().substring(1) + "Impl";
        Object object2 = null;
        try {
            object2 = Class.forName(path + "." + simpleName).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
        // A failed load, or an instance that is not of the requested type, returns null and is not
        // cached, so the next call tries again. The class needs an accessible no-argument
        // constructor.
        if (object2 == null || !clazz.isAssignableFrom(object2.getClass())) {
            return null;
        }
        instances.put(clazz, object2);
        return (T) object2;
    }
}
