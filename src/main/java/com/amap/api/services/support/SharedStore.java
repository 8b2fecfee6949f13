/*
 * Provides one process-wide instance, created on first access to Holder, that holds a raw mutable
 * HashMap.
 */
package com.amap.api.services.support;

import java.util.HashMap;

public final class SharedStore {

    public static final class Holder {
        public static final SharedStore instance = new SharedStore();
    }

    public final HashMap cache = new HashMap<>();

}
