/*
 * Reports the feature as disabled: isEnable returns false while holding the class lock.
 */
package com.amap.api.services.support;

public final class FeatureFlags {
    public static final boolean isEnable() {
        synchronized (FeatureFlags.class) {
            return false;
        }
    }
}
