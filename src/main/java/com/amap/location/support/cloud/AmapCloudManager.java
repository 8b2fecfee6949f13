package com.amap.location.support.cloud;

import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud configuration of the location layer (kept by CloudHelper), and the listeners told on
 * their loopers when it changes.
 */
public class AmapCloudManager {

    private static final AmapCloudManager sInstance = new AmapCloudManager();

    private final Map<IAmapCloudListener, AmapHandler> mListeners = new ConcurrentHashMap<>();

    public static AmapCloudManager getInstance() {
        return sInstance;
    }

    public void addListener(IAmapCloudListener listener, AmapLooper looper) {
        if (listener != null && looper != null) {
            mListeners.put(listener, new AmapHandler(looper, null));
        }
    }

    public void removeListener(IAmapCloudListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Takes a new configuration (null switches it off) and tells every listener.
     */
    public void updateCloud(final JSONObject cloud) {
        if (cloud != null) {
            CloudHelper.getInstance().updateCloud(cloud);
        }
        for (final Map.Entry<IAmapCloudListener, AmapHandler> entry : mListeners.entrySet()) {
            entry.getValue().post(new Runnable() {
                @Override
                public void run() {
                    if (cloud != null) {
                        entry.getKey().onUpdated();
                    } else {
                        entry.getKey().onDisabled();
                    }
                }
            });
        }
    }

    public String getCloud(String key, String defValue) {
        return CloudHelper.getInstance().getCloud(key, defValue);
    }

    public int getCloud(String key, int defValue) {
        return CloudHelper.getInstance().getCloud(key, defValue);
    }

    public long getCloud(String key, long defValue) {
        return CloudHelper.getInstance().getCloud(key, defValue);
    }

    public double getCloud(String key, double defValue) {
        return CloudHelper.getInstance().getCloud(key, defValue);
    }

    public boolean getCloud(String key, boolean defValue) {
        return CloudHelper.getInstance().getCloud(key, defValue);
    }

    public JSONObject getCloud(String key, JSONObject defValue) {
        return CloudHelper.getInstance().getCloud(key, defValue);
    }

    public JSONArray getCloud(String key, JSONArray defValue) {
        return CloudHelper.getInstance().getCloud(key, defValue);
    }
}
