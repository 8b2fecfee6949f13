/*
 * Reads the "hantConfig" object from a cloud-config JSON string into an on/off switch, a check
 * interval and a list of city codes kept as strings. The constructor parses the string once, after
 * the base constructor. hasHantConfig tells callers whether the object was present at all, because
 * without it the other fields keep their defaults.
 */
package com.cynetia.solution.cloudconfig.bean;

import com.amap.api.services.support.BusinessLog;
import com.amap.sctx.alclog.util.ALCLogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HantCloudConfig extends BaseCloudConfig {
    public static final String KEY = "SCTXDriverCommonConfig";

    /**
     * 配置中是否有hant配置
     */
    private boolean hasHantConfig = false;
    private ArrayList<String> adcodeList = new ArrayList<>();
    private boolean enableHant;
    private long checkInterval;

    public ArrayList<String> getAdcodeList() {
        return adcodeList;
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public boolean isEnableHant() {
        return enableHant;
    }

    /**
     * 配置中是否有hant配置
     */
    public boolean hasHantConfig() {
        return hasHantConfig;
    }

    public HantCloudConfig(String value) {
        super(value);
        parseValue();
    }

    @Override
    public void parseValue() {
        try {
            JSONObject jsonObject = new JSONObject(value);
            JSONObject httpJson = jsonObject.optJSONObject("hantConfig");
            if (httpJson != null) {
                hasHantConfig = true;
                // Only a switch value of exactly 1 enables it; an absent key or any other value
                // gives false.
                enableHant = httpJson.optInt("switch") == 1;
                // The value is scaled by 1000, so a missing checkTime gives 30000 and 45 gives
                // 45000; the long literal keeps the product in long arithmetic.
                checkInterval = httpJson.optInt("checkTime", 30) * 1000L;

                JSONArray citycodeJson = httpJson.optJSONArray("cityCode");

                if (citycodeJson != null) {
                    for (int i = 0; i < citycodeJson.length(); i++) {
                        // Codes are read as integers and turned into strings, so 110000 becomes
                        // "110000" and a non-numeric element becomes "0". Each call appends to the
                        // list without clearing it.
                        adcodeList.add(String.valueOf(citycodeJson.optInt(i)));
                    }
                }
            }
        } catch (JSONException e) {
            BusinessLog.error("sctxCloudConfig", "parseCloudConfigError", "解析日志云控配置失败 :" + ALCLogUtils.getExceptionMessage(e));
        }
    }

    @Override
    public String toString() {
        return "HantCloudConfig{" +
                "adcodeList=" + adcodeList +
                ", enable=" + enableHant +
                '}';
    }
}
