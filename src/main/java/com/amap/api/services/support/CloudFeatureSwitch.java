package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.cloudconfig.api.ICloudConfigService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether a feature is switched on by the cloud: its module config is present and does not set
 * "switch" to 0.
 */
public final class CloudFeatureSwitch {
    public static boolean isOn(String module) {
        ICloudConfigService service = AppInterfaces.getCloudConfigService();
        String config = service == null ? null : service.getModuleConfig(module);
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            return new JSONObject(config).optInt("switch", 1) != 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
