package com.amap.bundle.blutils.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.valdevia.global.AMapAppGlobal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's build configuration: server hosts, urls and engine accounts by key, read from the
 * application's meta-data in the manifest. A key the build does not set reads as null.
 */
public final class ConfigerHelper {
    public static final String KEY_TRAFFIC_EVENT_ENGINE_URL = "traffic_event_engine_url";
    public static final String KEY_SERVICE_ITEM_URL = "service_item_url";

    private static final ConfigerHelper INSTANCE = new ConfigerHelper();

    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private volatile Bundle metaData;

    private ConfigerHelper() {
    }

    public static ConfigerHelper getInstance() {
        return INSTANCE;
    }

    /** Sets a value for this run, over what the manifest says. */
    public void setKeyValue(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            overrides.remove(key);
        } else {
            overrides.put(key, value);
        }
    }

    public String getKeyValue(String key) {
        if (key == null) {
            return null;
        }
        String value = overrides.get(key);
        if (value != null) {
            return value;
        }
        Bundle meta = metaData();
        Object v = meta == null ? null : meta.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public String getTrafficEventEngineUrl() {
        return getKeyValue(KEY_TRAFFIC_EVENT_ENGINE_URL);
    }

    public String getServiceItemUrl() {
        return getKeyValue(KEY_SERVICE_ITEM_URL);
    }

    private Bundle metaData() {
        if (metaData == null) {
            Context context = AMapAppGlobal.getApplication();
            if (context == null) {
                return null;
            }
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                metaData = info.metaData != null ? info.metaData : new Bundle();
            } catch (PackageManager.NameNotFoundException e) {
                metaData = new Bundle();
            }
        }
        return metaData;
    }
}
