package com.amap.api.services.support;

import android.content.Context;

import com.amap.api.services.a.PreferenceProxyHandler;
import com.amap.bundle.location.locator.module.LocationStorage;

import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * The last known location's store: a LocationStorage view of its preferences file, made once on
 * first use.
 */
public final class LocationStorageProvider {
    public static final Holder storage = new Holder();

    private LocationStorageProvider() {
    }

    public static final class Holder {
        private volatile LocationStorage value;

        public Object get(Context context) {
            LocationStorage current = value;
            if (current == null) {
                synchronized (this) {
                    if (value == null) {
                        value = (LocationStorage) Proxy.newProxyInstance(LocationStorage.class.getClassLoader(),
                                new Class[]{LocationStorage.class},
                                new PreferenceProxyHandler(new HashMap(), context.getSharedPreferences("location_storage", Context.MODE_PRIVATE)));
                    }
                    current = value;
                }
            }
            return current;
        }
    }
}
