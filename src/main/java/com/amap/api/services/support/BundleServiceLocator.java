package com.amap.api.services.support;

/**
 * Ways to the bundle service manager, BundleServiceManager.
 */
public final class BundleServiceLocator {
    public static final class Holder {
        public static final BundleServiceManager INSTANCE = BundleServiceManager.getInstance();
    }

    public static final class ServiceLocator {
        public static final BundleServiceManager INSTANCE = BundleServiceManager.getInstance();
        public static final BundleServiceManager instance = INSTANCE;
    }

    public static BundleServiceManager getInstance() {
        return BundleServiceManager.getInstance();
    }
}
