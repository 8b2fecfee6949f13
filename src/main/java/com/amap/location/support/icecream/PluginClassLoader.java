/*
 * Loads a plugin object of type T chosen by cloud configuration. getPluginLoader reads a JSON
 * entry for the base name and type, builds an IcecreamInfo from it, and passes it to
 * loadPluginLocator, which instantiates the plugin's main class. Every failure is logged and
 * yields null.
 */
package com.amap.location.support.icecream;

import com.amap.location.sdkh.tasklet.IcecreamInfo;
import com.amap.location.support.cloud.PluginCloudManager;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class PluginClassLoader<T> {

    private static final String TAG = "PluginLoader";

    private String mBaseName;

    public PluginClassLoader(String baseName) {
        mBaseName = baseName;
    }

    private T loadPluginLocator(IcecreamInfo info) {
        try {
            Class<?> loaderClass = IcecreamUtils.loadIceCreamMainClass(info);
            if (loaderClass != null) {
                // The class needs an accessible no-argument constructor; otherwise the exception
                // is caught and logged, and null is returned.
                Object loader = loaderClass.newInstance();
                if (loader != null) {
                    ALLog.s(TAG, "loader class " + loader.getClass().getName());
                    return (T) loader;
                }
            } else {
                ALLog.s(TAG, "loader class fail:" + info.name);
            }
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
        return null;
    }

    public T getPluginLoader(String type) {
        try {
            // The key is "list_<baseName>_<type>", so base "loc" with type "gnss" reads
            // "list_loc_gnss". An empty object is the default.
            JSONObject dynamicJson = PluginCloudManager.getInstance().getCloud("list_" + mBaseName + "_" + type, new JSONObject());
            // The entry's "t" field must equal the requested type. A missing entry, with no "t",
            // returns null.
            if (dynamicJson.optString("t", "").equals(type)) {
                IcecreamInfo info = IcecreamInfo.buildIcecream(dynamicJson);
                return loadPluginLocator(info);
            }
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
        return null;
    }
}
