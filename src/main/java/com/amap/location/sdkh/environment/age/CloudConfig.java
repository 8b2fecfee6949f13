/*
 * Holds the static age limits read by both estimators on each update and flush, so new values take
 * effect from the next call. The defaults are one minute and 1000 entries for wifi, and ten
 * minutes and 100 entries for cells, with the new freshness setting on. update overwrites each
 * value from its short JSON key, keeping the current value when a key is absent or the config is
 * null.
 */
package com.amap.location.sdkh.environment.age;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import org.json.JSONObject;

public class CloudConfig {

    public static int sWifLimitTime = 60 * 1000;
    public static int sWifLimitSize = 1000;

    public static int sCellLimitTime = 10 * 60 * 1000;
    public static int sCellLimitSize = 100;

    public static boolean sUseNewFreshness = true;

    public static void update(JSONObject config) {
        try {
            if (config != null) {
                sWifLimitTime = config.optInt("wlt", sWifLimitTime);
                sWifLimitSize = config.optInt("wls", sWifLimitSize);
                sCellLimitTime = config.optInt("clt", sCellLimitTime);
                sCellLimitSize = config.optInt("cls", sCellLimitSize);
                sUseNewFreshness = config.optBoolean("fresh", sUseNewFreshness);
            }
        } catch (Throwable throwable) {

        }
        if (LocationGlobal.DEBUG) {
            LogUtils.d("CloudConfig", "CloudConfig{" +
                ", sWifLimitTime=" + sWifLimitTime +
                ", sWifLimitSize=" + sWifLimitSize +
                ", sCellLimitTime=" + sCellLimitTime +
                ", sCellLimitSize=" + sCellLimitSize +
                ", sFpsRefreshEnable=" + sUseNewFreshness +
                '}');
        }
    }
}
