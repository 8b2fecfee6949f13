/*
 * Bridges native locate requests to Java locators and returns their fixes to native code through
 * NativeLocationRequst.sendLocation. onRequestLocator keeps one callback per locator name in a
 * concurrent map and resolves the locator from LocatorManager. If a name is unknown to
 * LocatorFactory, it tries once to initialise a plugin from IcecreamCart and then looks the name
 * up again. onRequestSysloc adds or removes one shared listener on the system location source, and
 * that listener tags its fixes "11".
 */
package com.amap.location.sdkh.module;

import com.amap.api.services.support.StringPairConcat;
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationParam;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.icecream.IIcecreamMain;
import com.amap.location.sdkh.base.locator.AbstractLocator;
import com.amap.location.sdkh.base.locator.LocatorFactory;
import com.amap.location.sdkh.base.locator.LocatorManager;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.jni.NativeLocationRequst;
import com.amap.location.sdkh.tasklet.IcecreamCart;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class NativeLocatorProxy extends WorkLooper {
    private static final String TAG = "NativeLocatorProxy";
    /**
     * Callbacks are cached by locator name, so repeated start and stop requests for a name reuse
     * the same listener object.
     */
    private final Map<String, AmapLocationListener> mLocatorCallbacks = new ConcurrentHashMap<>();
    /**
     * Set on the first plugin attempt and never cleared, so plugin init runs at most once per
     * proxy, even when it throws or the name still does not resolve.
     */
    private boolean mTryToLoadPluginLocator;
    /**
     * Only onLocationChanged does anything here; each system fix goes to native code under the
     * fixed tag "11".
     */
    private final AmapLocationListener mSystemLocationListener = new AmapLocationListener("hebi_sys") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            NativeLocationRequst.sendLocation("11", location);
        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }
    };

    /**
     * The listener is registered as "lm_" plus the name (for example "3" becomes "lm_3"), while
     * fixes reach native code under the bare name.
     */
    public static class LocatorCallback extends AmapLocationListener {
        private final String mLocatorName;

        public LocatorCallback(String name) {
            super(StringPairConcat.concat("lm_", name));
            mLocatorName = name;
        }

        @Override
        public void onLocationChanged(AmapLocation location) {
            NativeLocationRequst.sendLocation(mLocatorName, location);
        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

    }
    public void onRequestLocator(String name, LocationParam param, boolean start) {
        AmapLocationListener callback = mLocatorCallbacks.get(name);
        if (callback == null) {
            callback = new LocatorCallback(name);
            mLocatorCallbacks.put(name, callback);
        }
        AbstractLocator locator = LocatorManager.getInstance().getOrCreate(name);
        // The plugin path is taken only when the locator is missing, no earlier attempt was made,
        // and the factory has no entry for this name.
        if (locator == null && !mTryToLoadPluginLocator && !LocatorFactory.getInstance().containsKey(name)) {
            mTryToLoadPluginLocator = true;
            Object obj = IcecreamCart.getInstance().getPluginLoader("locator", "indoor");
            if (obj instanceof IIcecreamMain) {
                try {
                    ((IIcecreamMain) obj).init();
                    // The lookup is retried after init so that a locator the plugin makes
                    // available is picked up in this same call.
                    locator = LocatorManager.getInstance().getOrCreate(name);
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            }
        }

        // Callback, iod, priority and scene are applied on stop as well as start, so a stop
        // request also overwrites these settings.
        if (locator != null) {
            locator.setCallback(callback);
            locator.setIod(param.allowedIod);
            locator.setPriority(param.priority);
            locator.setScene(param.allowedScene);
            if (start) {
                locator.start();
                // For name "5" only, the wifi-fence flag on the signal follows the locator's start
                // and stop.
                if (Objects.equals(name, "5")) {
                    LocationContext.getSignal().setInWifiFence(true);
                }
            } else {
                locator.stop();
                if (Objects.equals(name, "5")) {
                    LocationContext.getSignal().setInWifiFence(false);
                }
            }
        } else {
            // An unresolved name is only logged; its callback stays cached in the map.
            LogUtils.w(TAG, name + " not found");
        }
    }

    /**
     * Updates are requested on LocationContext's work looper, so system fixes are delivered on
     * that thread.
     */
    public void onRequestSysloc(boolean isEnable) {
        if (isEnable) {
            LocationContext.getSignal().getSysloc().requestUpdates(mSystemLocationListener,
                    LocationContext.getWorkLooper());
        } else {
            LocationContext.getSignal().getSysloc().removeUpdates(mSystemLocationListener);
        }
    }
}
