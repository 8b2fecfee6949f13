package com.autonavi.bundle.amaphome.uitls;

import android.text.TextUtils;

import com.amap.AppInterfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home map's switches from the cloud config (module "amap_home"): whether the 3D city view
 * may be shown ("city3d.onoff" 1) and the camera angle it is shown at ("city3d.angle").
 */
public final class MapHomeCloudConfigUtils {
    private MapHomeCloudConfigUtils() {
    }

    /** The "city3d" part of the home module's config; null when there is none or it doesn't parse. */
    private static JSONObject city3dConfig() {
        String moduleConfig = AppInterfaces.getCloudConfigService().getModuleConfig("amap_home");
        if (TextUtils.isEmpty(moduleConfig)) {
            return null;
        }
        try {
            return new JSONObject(moduleConfig).optJSONObject("city3d");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean is3DCityCloudConfig() {
        JSONObject config = city3dConfig();
        return config != null && config.optInt("onoff") == 1;
    }

    /** The camera angle of the 3D city view in degrees; 0 when the config has none. */
    public static int get3DCityAngleFromCloudConfig() {
        JSONObject config = city3dConfig();
        return config == null ? 0 : config.optInt("angle");
    }
}
