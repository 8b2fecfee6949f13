/*
 * Reads the cloud module config for the gateway move switch as JSON and reports whether its flag
 * equals 1. A missing, empty or malformed config counts as off.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.AppInterfaces;

import org.json.JSONException;
import org.json.JSONObject;

final public class AosGatewayConfig {

    public static boolean isGatewayMoveEnabled() {
        String configInfo = AppInterfaces.getCloudConfigService().getModuleConfig("amap_user_gateway_move_config");
        if (TextUtils.isEmpty(configInfo)) {
            return false;
        }
        try {
            return new JSONObject(configInfo).optInt("amap-aos-opentrance", 0) == 1;
        } catch (JSONException e) {
            return false;
        }
    }
}
