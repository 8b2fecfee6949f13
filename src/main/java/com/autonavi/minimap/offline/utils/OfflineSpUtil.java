package com.autonavi.minimap.offline.utils;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * The offline map settings kept in the app's preferences.
 */
public final class OfflineSpUtil {
    private static final String SP_NAME = "offline_map";

    private OfflineSpUtil() {
    }

    /** Whether offline map data is used before online data. */
    public static boolean getOfflineMapPrioriSp() {
        return new MapSharePreference(SP_NAME).getBooleanValue("offline_map_priority", false);
    }

    /** Whether navigation uses online configuration. */
    public static boolean getNaviConfigOnline() {
        return new MapSharePreference(SP_NAME).getBooleanValue("navi_config_online", true);
    }

    /** Whether the new offline plan is switched on. */
    public static boolean getNewPlanSwitch() {
        return new MapSharePreference(SP_NAME).getBooleanValue("offline_new_plan", false);
    }

    public static void setGpu3dSupport(boolean support) {
        new MapSharePreference(SP_NAME).putBooleanValue("gpu_3d_support", support);
    }
}
