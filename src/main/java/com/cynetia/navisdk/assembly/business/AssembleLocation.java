package com.cynetia.navisdk.assembly.business;

import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.api.services.support.NaviLocationInfo;
import com.amap.api.services.support.LocationDeviceId;
import com.amap.api.services.support.PassiveLocatorCallback;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.location.Location;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AdapterLog;

import unnamed.DeviceIdProvider;
import unnamed.LocationService2;

public class AssembleLocation {

    private static final String TAG = "AssembleLocation";
    private static LocationRequestPassiveListener mLocationRequestPassiveObserver;
    private static PassiveLocatorCallback mLocatorCallback;

    private static volatile boolean bInit = false;

    /**
     * Sets the device id for LocationDeviceId before anything else, then starts location; the location service
     * is initialised here only on the first call, but startLocation runs on every call and
     * registers observers again.
     */
    public static void init() {
        AdapterLog.info(TAG, "init()");
        LocationDeviceId.deviceId = DeviceIdProvider.getDeviceId(AdapterEnv.getApplication());
        if (!bInit) {
            AppInterfaces.getLocationService().init();
        }
        startLocation();
        // Set only after startLocation returns, so an exception there leaves bInit false and the
        // next call initialises the service again.
        bInit = true;
    }

    /**
     * Only fills NaviLocationInfo's adcode when it is still empty, so an adcode already set is never
     * overwritten; an empty result from the bundle service leaves it empty.
     */
    private static void initAdCode() {
        if (TextUtils.isEmpty(NaviLocationInfo.getInstance().adcode)) {
            // Unlike startLocation, this does not null-check the bundle service before calling it.
            String adcode = BundleServiceManager.Holder.INSTANCE.getBundleService(LocationService2.class).getAdcode();
            if (!TextUtils.isEmpty(adcode)) {
                NaviLocationInfo.getInstance().adcode = adcode;
            }
        }
    }

    private static void startLocation() {
        AdapterLog.info(TAG, "startLocation");
        AppInterfaces.getModuleService().require(8, 43);
        AppInterfaces.getLocationService().init();
        LocationService2 commonLocationService = BundleServiceManager.Holder.INSTANCE.getBundleService(LocationService2.class);
        if (commonLocationService != null) {
            commonLocationService.refresh();
        }

        // Runs after refresh() so the adcode is read from the service once it has been refreshed.
        initAdCode();

        ISuspendManager iSuspendManager = AMapServiceManager.getService(ISuspendManager.class);
        mLocatorCallback = new PassiveLocatorCallback(iSuspendManager);
        // The PassiveLocatorCallback callback is kept in a static field so unInit can remove the same instance.
        AppInterfaces.getLocationService().requestLocationPassive(mLocatorCallback);
        mLocationRequestPassiveObserver = new LocationRequestPassiveListener("amap_main") {
            @Override
            public void onLocationChanged(Location location) {
                AdapterLog.debug(TAG, "onLocationChanged amapLocation:" + location.getSemantics());
                CynetiaLocationPcdManager.getInstance().onLocationChanged(location);
            }
        };
        AppInterfaces.getLocationService().addOriginalLocationObserver(mLocationRequestPassiveObserver);
        // The "amap-mgr-surface" tag must match the one passed to stopMainLocation in unInit.
        AppInterfaces.getLocationService().startMainLocation("amap-mgr-surface", 4);
        AppInterfaces.getLocationService().requestLocationUpdates(new LocationRequestListener("cynetia", false, false) {
            @Override
            public void onLocationChanged(Location location) {

            }
        });
    }

    /**
     * Does not reset bInit, so a later init() skips the service init but still restarts location.
     */
    public static void unInit() {
        AdapterLog.info(TAG, "unInit()");
        AppInterfaces.getLocationService().removeLocationObserver(mLocatorCallback);
        AppInterfaces.getLocationService().removeOriginalLocationObserver(mLocationRequestPassiveObserver);
        AppInterfaces.getLocationService().stopMainLocation("amap-mgr-surface");
    }
}
