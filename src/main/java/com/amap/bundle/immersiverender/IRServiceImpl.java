/*
 * Decides whether the immersive render feature is enabled. A value stored in the "SP_NS_IR"
 * preferences under "SP_KEY_IR_GESTURE_SWITCH" takes priority. Only when that key is unset does it
 * fall back to the "immersive" object in the cloud "engine_render" module config.
 */
package com.amap.bundle.immersiverender;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.api.services.a.if_;
import com.amap.api.services.support.BaseBundleService;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.annotation.BundleInterface;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IRService;

@BundleInterface(IRService.class)
public class IRServiceImpl extends BaseBundleService implements IRService {

    public IRServiceImpl() {
        new if_();
    }

    @Override
    public final boolean isSupported() {
        boolean enabled = false;
        SharedPreferences sharedPrefs = new MapSharePreference("SP_NS_IR").sharedPrefs();
        // -1 marks the key as unset. Any stored value other than 1 (0, 2, and so on) means
        // disabled, and the cloud config is not consulted.
        int gestureSwitch = sharedPrefs.getInt("SP_KEY_IR_GESTURE_SWITCH", -1);
        if (gestureSwitch != -1) {
            if (gestureSwitch == 1) {
                enabled = true;
            }
            return enabled;
        } else {
            String moduleConfig = AppInterfaces.getCloudConfigService().getModuleConfig("engine_render");
            if (TextUtils.isEmpty(moduleConfig)) {
                return false;
            }
            try {
                JSONObject optJSONObject = new JSONObject(moduleConfig).optJSONObject("immersive");
                if (optJSONObject == null) {
                    return false;
                }
                // optInt returns 0 for a missing or non-numeric key, so an absent "onoff" also
                // disables. Enabling needs "onoff" non-zero and "pinchZoomSwitch" equal to 1; for
                // example {"onoff":1,"pinchZoomSwitch":1} gives true.
                if (optJSONObject.optInt("onoff") == 0) {
                    return false;
                }
                if (optJSONObject.optInt("pinchZoomSwitch") == 1) {
                    enabled = true;
                }
                return enabled;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
