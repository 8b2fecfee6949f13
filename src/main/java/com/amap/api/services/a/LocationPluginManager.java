/*
 * Decides once per process whether location comes from a dynamically loaded plugin or from the
 * host location service, then serves the latest location from the chosen source. The singleton
 * constructor does this work only in the location service process. It checks the cloud and local
 * plugin descriptors, the CPU architecture, a crash counter below two and a successful load,
 * reporting each step to AppMonitor. It then decides whether the coarse platform fallback
 * (dimLocEnabled) is on. getLocation reads pluginService and dimLocEnabled, which only the
 * constructor sets. In other processes both keep their defaults and initialized stays false.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.LocationDebugLog;
import com.amap.api.services.support.LocationPluginDebug;
import com.amap.api.services.support.LocationCloudConfig;
import com.amap.api.services.support.BundleServiceManager;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.amap.AppInterfaces;
import com.amap.api.service.AMapServiceHelper;
import com.amap.api.service.AmapServiceHelperLoadedFlag;
import com.amap.bundle.pluginframework.hub.Archive;
import com.amap.location.type.location.Location;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.bundle.location.pluginapi.IPluginLocationService;

import unnamed.PluginBean;

/**
 * 1202 定位插件
 */
public final class LocationPluginManager {

    /**
     * Double-checked lazy singleton: volatile makes the fully constructed instance visible to
     * other threads once the synchronized block has created it.
     */
    public static volatile LocationPluginManager instance;
    /**
     * Set true at the end of construction in the location service process, even when plugin
     * loading or the dimloc check failed; nothing here resets it.
     */
    public static volatile boolean initialized;
    /**
     * True only on API 31 or later when the dimloc cloud switch (default true) is on and the
     * network provider is enabled.
     */
    public boolean dimLocEnabled;
    /**
     * Non-null only when the plugin loaded and its bundle service reported itself available; null
     * sends getLocation to AMapServiceHelper.
     */
    public IPluginLocationService pluginService;

    public LocationPluginManager() {
        this.dimLocEnabled = false;
        Application app = AMapAppGlobal.getApplication();
        // Outside the location service process nothing is loaded; only a debug trace is logged.
        if (!LocationServiceProcessChecker.isLocationServiceProcess(app)) {
            LocationPluginDebug.logCaller();
        } else {
            IPluginLocationService service;
            boolean networkProviderEnabled = true;
            try {
                PluginBean cloudBean = PluginBean.load("cloud_plugin_info_1202.txt");
                PluginBean localBean = PluginBean.load("local_plugin_info_1202.txt");
                if (LocationPluginDebug.enabled) {
                    boolean enabled = cloudBean.enable;
                    cloudBean.toString();
                    localBean.toString();
                    Looper.myLooper();
                    Looper.getMainLooper();
                    LocationPluginDebug.logCaller();
                }

                // Plugin work starts only when three gates pass: the cloud switch is enabled,
                // isUpToDate accepts the local descriptor against the cloud one, and
                // matchesAppVersion is true.
                if (cloudBean.enable && localBean.isUpToDate(cloudBean) &&
                        cloudBean.matchesAppVersion()) {
                    if (isArchCompatible(localBean)) {
                        AppMonitor.Alarm.commitSuccess("location_plugin", "plugin_available");
                        // When AmapServiceHelperLoadedFlag.sLoaded is already set, the plugin path
                        // is abandoned with a failure report and the host is used.
                        if (AmapServiceHelperLoadedFlag.sLoaded) {
                            AppMonitor.Alarm.commitFail("location_plugin", "host_loaded_not_ahead", "1", cloudBean.version);
                        } else {
                            AppMonitor.Alarm.commitSuccess("location_plugin", "host_loaded_not_ahead");
                            int count = LocationPluginTroubleCounter.getLocPluginCount(localBean, "loc_plugin_crash_sp", "loc_plugin_black_list");
                            // A trouble count of 0 or 1 allows loading, while 2 or more skips the
                            // plugin; loadPlugin adds 1 whenever a load takes 5000 ms or more.
                            if (count < 2) {
                                AppMonitor.Alarm.commitSuccess("location_plugin", "fine_plugin");
                                // install() runs before loadPlugin, so whatever it sets up is
                                // already in place during the load.
                                LocationPluginCrashGuard.install();
                                if (PluginLoader.loadPlugin(localBean)) {
                                    this.pluginService = service = BundleServiceManager.getInstance().getBundleService(IPluginLocationService.class);
                                    // A loaded plugin still falls back to the host when its bundle
                                    // service is missing or unavailable; clearing pluginService
                                    // makes getLocation use the host.
                                    if (service == null || !service.isAvailable()) {
                                        this.pluginService = null;
                                        AppMonitor.Alarm.commitFail("location_plugin", "load_plugin", "2", cloudBean.version);
                                        LocationPluginDebug.logCaller();
                                    } else {
                                        AppMonitor.Alarm.commitSuccess("location_plugin", "load_plugin");
                                    }
                                } else {
                                    AppMonitor.Alarm.commitFail("location_plugin", "load_plugin", "1", cloudBean.version);
                                    LocationPluginDebug.logCaller();
                                }
                            } else {
                                AppMonitor.Alarm.commitFail("location_plugin", "fine_plugin", "1", cloudBean.version);
                                LocationPluginDebug.logCaller();
                            }
                        }
                    } else {
                        AppMonitor.Alarm.commitFail("location_plugin", "plugin_available", "1", cloudBean.version);
                    }
                }

                // Records which source won: use_host is reported as a success for the host, and as
                // a failure carrying the cloud version when the plugin is used.
                if (this.pluginService == null) {
                    LocationPluginDebug.logCaller();
                    AppMonitor.Alarm.commitSuccess("location_plugin", "use_host");
                } else {
                    LocationPluginDebug.logCaller();
                    AppMonitor.Alarm.commitFail("location_plugin", "use_host", "1", cloudBean.version);
                }
                // DimLoc
                try {
                    // Kept in its own try, so a failure here only logs and leaves dimLocEnabled
                    // false without undoing the plugin decision.
                    Application locApp = AMapAppGlobal.getApplication();
                    LocationManager locManager = (LocationManager) locApp.getSystemService(Context.LOCATION_SERVICE);
                    networkProviderEnabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                    this.dimLocEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && LocationCloudConfig.getBoolean("dimloc", true) && networkProviderEnabled;
                } catch (Exception ex) {
                    LocationDebugLog.printStackTrace(ex);
                }
            } catch (Exception ex) {
                // Any exception from the plugin decision is only logged; pluginService keeps
                // whatever it held at that point, and initialized is still set.
                LocationDebugLog.printStackTrace(ex);
            }

            initialized = true;
        }
    }

    public static LocationPluginManager getInstance() {
        if (instance == null) {
            synchronized (LocationPluginManager.class) {
                if (instance == null) {
                    instance = new LocationPluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * A platform last-known location, tagged as the network provider, is preferred when dimloc is
     * on and the app holds coarse but not fine permission. Otherwise the plugin is asked if one
     * was chosen, else the host helper. A null platform location falls through to those sources,
     * and a null or non-Location result from the chosen source returns null.
     */
    public Location getLocation() {
        if (this.dimLocEnabled) {
            Application mca = AMapAppGlobal.getApplication();
            boolean hasFine = DevicePermissionUtil.hasPermission(mca, "android.permission.ACCESS_FINE_LOCATION");
            if (!hasFine && DevicePermissionUtil.hasPermission(mca, "android.permission.ACCESS_COARSE_LOCATION")) {
                Location locClient = SystemLocationConverter.toAppLocation(PlatformLocationService.getInstance().lastKnownLocation(false));
                if (locClient != null) {
                    locClient.setProvider(LocationManager.NETWORK_PROVIDER);
                    return locClient;
                }
            }
        }

        // There is no cross fallback: when a plugin is active, a null from it returns null without
        // asking the host.
        if (this.pluginService != null) {
            Object loc2 = this.pluginService.getLatestLocation();
            if (loc2 instanceof Location) {
                return (Location) loc2;
            }
        } else {
            Object loc = AMapServiceHelper.getInstance(AMapAppGlobal.getApplication()).getLatestLocation();
            if (loc instanceof Location) {
                return (Location) loc;
            }
        }

        return null;
    }

    // is arch compatible
    public static boolean isArchCompatible(PluginBean bean) {
        try {
            boolean is64 = AppInterfaces.getPluginFeatures().is64Bit();
            boolean soBit = "so_64".equals(bean.soBit) && is64 || "so_32".equals(bean.soBit) && !is64;
            if (LocationPluginDebug.enabled || !soBit) {
                bean.toString();
                LocationPluginDebug.logCaller();
            }
            return soBit;
        } catch (Exception ex) {
            LocationDebugLog.printStackTrace(ex);
            return false;
        }
    }

    /**
     * Loads the plugin archive at most once per process: the static loaded flag together with the
     * synchronized method stops concurrent callers from loading twice.
     */
    public static final class PluginLoader {

        public static volatile boolean loaded;

        public static synchronized boolean loadPlugin(PluginBean bean) {
            if (bean == null) {
                return false;
            }
            // Start time for the slow-load check; the elapsed time covers only the archive load,
            // and is near zero when the plugin was already loaded.
            long t1 = System.currentTimeMillis();
            // becomes true once the plugin is loaded; later failures still report success
            boolean pluginReady = false;
            try {
                if (!loaded) {
                    bean.toString();
                    LocationPluginDebug.logCaller();
                    Archive archive = new Archive(bean.name, bean.path, bean.version, 3, AppInterfaces.getPluginFeatures().getArchiveArch());
                    AppInterfaces.getPluginFeatures().loadPlugin(archive);
                    loaded = true;
                }
                pluginReady = true;
                long t2 = System.currentTimeMillis();
                // A load of 5000 ms or more counts as trouble: it is reported and adds 1 to the
                // counter that blocks loading at 2, yet the method still returns true.
                if (t2 - t1 >= 5000) {
                    AppMonitor.Alarm.commitFail("location_plugin", "load_plugin_fast", "1", bean.name);
                    LocationPluginTroubleCounter.addLocPluginCount(bean, "loc_plugin_crash_sp", "loc_plugin_black_list", 1);
                    LocationPluginDebug.logCaller();
                } else {
                    AppMonitor.Alarm.commitSuccess("location_plugin", "load_plugin_fast");
                    LocationPluginDebug.logCaller();
                }
            } catch (Exception e) {
                LocationDebugLog.printStackTrace(e);
                // After a successful load pluginReady is true, so a failure in the timing report
                // still returns true; a failure in the load itself returns false and leaves loaded
                // false.
                return pluginReady;
            }
            return true;
        }
    }
}
