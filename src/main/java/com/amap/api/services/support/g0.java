/*
 * Holds a lazily created singleton that stores a JSON location config (city list, timeout, slog
 * flag). It checks the current adcode against the configured cities and initialises the shared AMS
 * service manager once a city matches. When flag d is also true, it starts lane-match work on that
 * manager once. Configs arrive through a(JSONObject), which then calls a(String) with the location
 * service's adcode.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.external.AMSBridge;
import com.amap.location.sdkh.jni.NativeLocationRequst;

import org.json.JSONObject;

public final class g0 {
    /**
     * Volatile so that the double-checked locking in a() publishes a fully built instance.
     */
    public static volatile g0 g;
    /**
     * Comes from splitting "city" on commas; a missing or empty value gives one empty entry, which
     * the matching loop skips.
     */
    public String[] b;
    /**
     * Becomes true once an adcode matches; after that, city matching is skipped on every later
     * call.
     */
    public boolean c;
    public boolean d;
    public boolean f;
    public String a_4 = null;
    /**
     * Default of 10000, kept when the config has no "timeout" key.
     */
    public long e = 10000L;

    public static g0 a() {
        if (null == g) {
            synchronized (g0.class) {
                if (null == g) {
                    g = new g0();
                }
            }
        }
        return g;
    }

    /**
     * A null config is ignored and the earlier values stay in place.
     */
    public final void a(JSONObject configJson) {
        if (null == configJson) {
            return;
        }
        this.a_4 = configJson.toString();
        this.b = configJson.optString("city", "").split(",");
        this.e = configJson.optLong("timeout", this.e);
        this.f = configJson.optBoolean("slog", false);
        // Re-checks the current adcode right away, so a new city list takes effect without waiting
        // for another adcode update.
        a(BundleServiceManager.Holder.INSTANCE.getBundleService(unnamed.LocationService2.class).getAdcode());
    }

    /**
     * For example, with b = {"x","y"} and adcode "y", the loop matches the second entry, so c
     * becomes true and the manager is initialised.
     */
    public final void a(String adcode) {
        boolean isSupported = false;
        if (!this.c) {
            // the AMS manager is only set up when the adcode is one of the configured cities
            if (this.b != null && this.b.length != 0 && !TextUtils.isEmpty(adcode)) {
                String[] cities = this.b;
                int length = cities.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String city = cities[i];
                    if (!TextUtils.isEmpty(city) && city.equals(adcode)) {
                        isSupported = true;
                        break;
                    }
                    i++;
                }
            }
            if (isSupported) {
                this.c = true;
                unnamed.AMSServiceManager manager = unnamed.AMSServiceManager.getInstance();
                String configJson = this.a_4;
                // The initialized flag under the manager's lock means only the first
                // initialisation stores configJson and creates the handler; later configs do not
                // replace them.
                synchronized (manager.lock) {
                    if (!manager.initialized) {
                        LogUtils.i("AMSServiceManager", "ams manager init");
                        manager.configJson = configJson;
                        manager.handler = new LaneMatchHandler(manager, LocationContext.getWorkLooper());
                        manager.initialized = true;
                    }
                }
            }
        }
        if (this.d && this.c) {
            unnamed.AMSServiceManager manager = unnamed.AMSServiceManager.getInstance();
            LogUtils.i("AMSServiceManager", "start lane match info work:" + manager.matchInfoWorking);
            // matchInfoWorking keeps a repeated call from registering callbacks and starting match
            // work again.
            if (!manager.matchInfoWorking) {
                manager.laneActive = true;
                manager.matchInfoWorking = true;
                manager.logCallbackRemoved = false;
                LogUtils.i("AMSServiceManager", "add ams log callback:".concat(manager.amsClient == null ? "false" : "true"));
                if (manager.amsClient != null) {
                    // A failure while setting the log callback is logged and swallowed, so
                    // notifyAms and startMatchInfo still run.
                    try {
                        manager.amsClient.setLogCallback(manager.logCallback);
                    } catch (Exception e) {
                        LogUtils.e("AMSServiceManager", e);
                    }
                }
                NativeLocationRequst.notifyAms(true);
                AMSBridge.getInstance().setCallback(manager.bridgeCallback);
                manager.startMatchInfo();
            }
        }
        // Logs c, d and whether a config string is stored, each as 1 or 0.
        LogUtils.s("amsclient", "ams:" + (this.c ? 1 : 0) + "," + (this.d ? 1 : 0) + "," + (TextUtils.isEmpty(this.a_4) ? "0" : "1"));
    }
}
