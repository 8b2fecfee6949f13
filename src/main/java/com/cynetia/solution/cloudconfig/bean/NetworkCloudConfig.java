/*
 * Reads network options from a cloud-config JSON string in the constructor: a global IPv6-disable
 * switch, a list of adcodes for which IPv6 is disabled, and a list of allowed paths. Both lists
 * are only appended to. They stay empty when their arrays are absent or the text fails to parse.
 */
package com.cynetia.solution.cloudconfig.bean;

import com.amap.api.services.support.BusinessLog;
import com.amap.sctx.alclog.util.ALCLogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:网络类的通用云控
 */
public class NetworkCloudConfig extends BaseCloudConfig {
    public static final String KEY = "network";

    /**
     * 禁用IPV6的 adcode 列表
     */
    private ArrayList<String> disableIpv6AdcodeList = new ArrayList<>();
    /**
     * 是否禁用IPV6
     */
    private boolean disableIpv6 = false;

    /**
     * 允许的路径名单
     */
    private ArrayList<String> allowPathList = new ArrayList<>();

    public ArrayList<String> getAllowPathList() {
        return allowPathList;
    }


    public ArrayList<String> getDisableIpv6AdcodeList() {
        return disableIpv6AdcodeList;
    }

    public boolean isDisableIpv6() {
        return disableIpv6;
    }

    public NetworkCloudConfig(String value) {
        super(value);
        parseValue();
    }

    @Override
    public void parseValue() {
        try {
            JSONObject jsonObject = new JSONObject(value);
            // The switch is true only for exactly 1; an absent key, 0 or any other number gives
            // false.
            this.disableIpv6 = (jsonObject.optInt("disableIpv6") == 1);
            JSONArray disableIpv6AdcodeListJsonArray = jsonObject.optJSONArray("disableIpv6AdcodeList");
            if (disableIpv6AdcodeListJsonArray != null) {
                for (int i = 0; i < disableIpv6AdcodeListJsonArray.length(); i++) {
                    // Adcodes are read as integers and stored as strings, so [310000] gives
                    // "310000" and a non-numeric element gives "0".
                    disableIpv6AdcodeList.add(String.valueOf(disableIpv6AdcodeListJsonArray.optInt(i)));
                }
            }

            JSONArray allowPathListJsonArray = jsonObject.optJSONArray("allowPathList");
            if (allowPathListJsonArray != null) {
                for (int i = 0; i < allowPathListJsonArray.length(); i++) {
                    // Paths are taken as strings in array order, without trimming and without
                    // removing duplicates.
                    allowPathList.add(allowPathListJsonArray.optString(i));
                }
            }

        } catch (JSONException e) {
            BusinessLog.error("sctxCloudConfig", "parseCloudConfigError", "解析日志云控配置失败 :" + ALCLogUtils.getExceptionMessage(e));
        }
    }

    @Override
    public String toString() {
        return "NetworkCloudConfig{" +
                "disableIpv6AdcodeList=" + disableIpv6AdcodeList +
                ", disableIpv6=" + disableIpv6 +
                '}';
    }

}
