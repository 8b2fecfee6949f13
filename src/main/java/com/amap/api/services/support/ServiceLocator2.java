package com.amap.api.services.support;

/**
 * Ways to the bundle service manager, v5.
 */
public final class ServiceLocator2 {
    public static final class Holder {
        public static final v5 INSTANCE = v5.a();
    }

    public static final class ServiceLocator {
        public static final v5 INSTANCE = v5.a();
        public static final v5 instance = INSTANCE;
    }

    public static v5 getInstance() {
        return v5.a();
    }
}
