package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.cynetia.navisdk.utils.AdapterEnv;

/**
 * Location switches and timeouts, read from the stored location cloud config: nlpTimeout is how
 * long a network fix is waited for, useCache whether the system's last known fix may stand in
 * then, carNaviMode whether car navigation pages use the car mode, fenceEnabled whether fences run
 * for more than the first request.
 */
public final class LocationTimeouts {
    public static final String PREFS = "location_cloud_config";

    public static volatile long nlpTimeout = 10000L;
    public static volatile boolean useCache = true;
    public static volatile boolean carNaviMode = false;
    public static volatile boolean fenceEnabled = false;
    public static volatile boolean inited;
    public static volatile boolean delayInited;

    /**
     * Reads the switches on the location core's first start.
     */
    public static void init() {
        Context context = AdapterEnv.getApplication();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            nlpTimeout = prefs.getLong("nlp_timeout", nlpTimeout);
            useCache = prefs.getBoolean("use_cache", useCache);
            carNaviMode = prefs.getBoolean("car_navi_mode", carNaviMode);
            fenceEnabled = prefs.getBoolean("fence_enabled", fenceEnabled);
        }
        inited = true;
        LogUtils.i("LocationTimeouts", "nlpTimeout:" + nlpTimeout + ",useCache:" + useCache + ",carNavi:" + carNaviMode + ",fence:" + fenceEnabled);
    }

    /**
     * Marks the end of the delayed part of the start; reads the switches if init never ran.
     */
    public static void delayInited() {
        if (!inited) {
            init();
        }
        delayInited = true;
    }
}
