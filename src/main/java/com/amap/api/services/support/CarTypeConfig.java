/*
 * Keeps the "navi_cloud" module config as a JSON string in shared preferences and reads a car
 * hand-off switch from it. Saving copies the whole cloud config, not the car type passed in.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.bundle.mapstorage.MapSharePreference;

import org.json.JSONObject;

public final class CarTypeConfig {

    private static final String SP_NAME = "amap_car_type_sp";
    private static final String KEY_CAR_TYPE_CLOUD = "amap_car_type_sp_key";

    public static boolean isCarHandOffEnabled() {
        MapSharePreference sp = new MapSharePreference(SP_NAME);
        String jsonStr =
                sp.getStringValue(KEY_CAR_TYPE_CLOUD, "");
        // Hand-off counts as enabled unless the stored JSON sets car_hand_off_switch to something
        // other than 1. No stored string, a missing field and unparsable JSON all give true.
        if (TextUtils.isEmpty(jsonStr)) {
            return true;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            int switchValue = json.optInt("car_hand_off_switch", 1);
            return switchValue == 1;
        } catch (Throwable e) {
            return true;
        }
    }

    public static void saveCarTypeConfig(int carType) {
        // Only car types 0 to 4 lead to a save, and the value itself is used only as this gate.
        if (carType != 4 && carType != 0 && carType != 1
                && carType != 2 && carType != 3) {
            return;
        }
        String jsonStr =
                AppInterfaces.getCloudConfigService().getModuleConfig("navi_cloud");

        // Locking on the class object keeps concurrent saves from interleaving their preference
        // edits.
        synchronized (CarTypeConfig.class) {
            MapSharePreference sp = new MapSharePreference(SP_NAME);
            sp.edit().putString(KEY_CAR_TYPE_CLOUD, jsonStr).apply();
        }
    }
}
