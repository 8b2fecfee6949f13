/*
 * Holds per-brand step-counter support flags, each 1 (supported) until cloud config says
 * otherwise, and reports step-counter status as a behaviour hit. Each is*Supported call loads the
 * config on first use, then compares its flag with 1.
 */
package com.amap.api.services.support;

import android.os.Build;
import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.bundle.stepcounter.api.util.StepAlcLogUtil;

import java.util.HashMap;

import org.json.JSONObject;

public final class StepCounterBrandConfig {
    public static boolean configLoaded = false;
    public static int lenovoSupport = 1;
    public static int xiaomiSupport = 1;
    public static int meizuSupport = 1;
    public static int huaweiSupport = 1;
    public static int vivoSupport = 1;

    /**
     * Sends the lower-case brand, model, data source, OS release and code as one JSON string under
     * "status". If a put fails, the fields after it are left out, but the hit is still sent.
     */
    public static void reportStatus(int dataSource, int code) {
        HashMap<String, String> hashMap = new HashMap<>();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("brand", Build.BRAND.toLowerCase());
            jSONObject.put("dev", Build.MODEL);
            jSONObject.put("dataSource", dataSource);
            jSONObject.put("sys", Build.VERSION.RELEASE);
            jSONObject.put("code", code);
        } catch (Exception e) {
        }
        hashMap.put("status", jSONObject.toString());
        AppInterfaces.getBehaviorService().customHit("amap.P00699.0.D116", hashMap);
    }

    public static boolean isLenovoSupported() {
        if (!configLoaded) {
            loadConfig();
        }
        return lenovoSupport == 1;
    }

    public static boolean isXiaomiSupported() {
        if (!configLoaded) {
            loadConfig();
        }
        return xiaomiSupport == 1;
    }

    public static boolean isMeizuSupported() {
        if (!configLoaded) {
            loadConfig();
        }
        return meizuSupport == 1;
    }

    public static boolean isVivoSupported() {
        if (!configLoaded) {
            loadConfig();
        }
        return vivoSupport == 1;
    }

    /**
     * Example: {"xiaomi":0} sets xiaomiSupport to 0 and the others to 1, since a missing key also
     * yields 1. Unparsable JSON leaves every flag as it was.
     */
    public static void loadConfig() {
        String moduleConfig = AppInterfaces.getCloudConfigService().getModuleConfig("stepCounterSupportBrand");
        if (!TextUtils.isEmpty(moduleConfig)) {
            try {
                JSONObject jSONObject = new JSONObject(moduleConfig);
                huaweiSupport = jSONObject.optInt("huawei", 1);
                lenovoSupport = jSONObject.optInt("lenovo", 1);
                meizuSupport = jSONObject.optInt("meizu", 1);
                vivoSupport = jSONObject.optInt("vivo", 1);
                xiaomiSupport = jSONObject.optInt("xiaomi", 1);
            } catch (Exception e2) {
            }
        }
        // Set even when the config is empty or invalid, so later queries don't fetch it again.
        configLoaded = true;
        StepAlcLogUtil.debug("ConfigUtil", new Object[]{"云控配置已加载完成"});
    }

    public static boolean isHuaweiSupported() {
        if (!configLoaded) {
            loadConfig();
        }
        return huaweiSupport == 1;
    }
}
