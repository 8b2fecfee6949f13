package com.amap.bundle.cloudconfig;

import android.text.TextUtils;

import com.amap.cloudconfig.api.ICloudConfigListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ConfigResultCallback;

/**
 * The store of the cloud module configs: each module name holds its config text. Setting a value
 * tells the module's listeners whether it is new, updated, the same or deleted.
 */
public final class CloudConfigServiceImpl {
    private static final CloudConfigServiceImpl INSTANCE = new CloudConfigServiceImpl();

    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final Map<String, List<ICloudConfigListener>> listeners = new ConcurrentHashMap<>();
    private final Map<String, List<ConfigResultCallback>> callbacks = new ConcurrentHashMap<>();

    public static CloudConfigServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the config of a module; a null value deletes it.
     */
    public void addKeyValue(String module, String value) {
        if (TextUtils.isEmpty(module)) {
            return;
        }
        int status;
        if (value == null) {
            if (configs.remove(module) == null) {
                return;
            }
            status = ICloudConfigListener.MODULE_STATUS_DELETE;
        } else {
            String old = configs.put(module, value);
            status = old == null ? ICloudConfigListener.MODULE_STATUS_NEW
                    : old.equals(value) ? ICloudConfigListener.MODULE_STATUS_SAME : ICloudConfigListener.MODULE_STATUS_UPDATE;
        }
        notifyChanged(module, status);
    }

    public String getValue(String module) {
        return TextUtils.isEmpty(module) ? null : configs.get(module);
    }

    /**
     * Tells the module's listeners its current status: cached when a config is held, else an
     * error.
     */
    public void refresh(String module) {
        if (!TextUtils.isEmpty(module)) {
            notifyChanged(module, configs.containsKey(module) ? ICloudConfigListener.MODULE_STATUS_CACHE : ICloudConfigListener.MODULE_STATUS_ERROR);
        }
    }

    public void addListener(String module, ICloudConfigListener listener) {
        add(listeners, module, listener);
    }

    public void removeListener(String module, ICloudConfigListener listener) {
        remove(listeners, module, listener);
    }

    public void addCallback(String module, ConfigResultCallback callback) {
        add(callbacks, module, callback);
    }

    public void removeCallback(String module, ConfigResultCallback callback) {
        remove(callbacks, module, callback);
    }

    private void notifyChanged(String module, int status) {
        List<ICloudConfigListener> moduleListeners = listeners.get(module);
        if (moduleListeners != null) {
            for (ICloudConfigListener listener : moduleListeners) {
                listener.onCloudConfigChanged(status, module);
            }
        }
        List<ConfigResultCallback> moduleCallbacks = callbacks.get(module);
        if (moduleCallbacks != null) {
            for (ConfigResultCallback callback : moduleCallbacks) {
                callback.onConfigResultCallBack(status, status == ICloudConfigListener.MODULE_STATUS_ERROR ? "no config for " + module : null);
            }
        }
    }

    private static <T> void add(Map<String, List<T>> map, String module, T item) {
        if (TextUtils.isEmpty(module) || item == null) {
            return;
        }
        List<T> list = map.get(module);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            map.put(module, list);
        }
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    private static <T> void remove(Map<String, List<T>> map, String module, T item) {
        List<T> list = TextUtils.isEmpty(module) ? null : map.get(module);
        if (list != null) {
            list.remove(item);
        }
    }
}
