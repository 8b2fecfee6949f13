/*
 * Turns a cloud-config JSON string into a map from each key of its "ttsReplaceConfig" object to a
 * TTSReplaceStatus. Each TTSReplaceStatus holds that entry's order statuses and text replacement
 * rules. The constructor passes the string to the base class and then parses it once. Callers read
 * the map through getTtsReplaceStatusMap and use each TTSReplaceStatus to test an order status and
 * to rewrite broadcast text.
 */
package com.cynetia.solution.cloudconfig.bean;

import com.amap.api.services.support.BusinessLog;
import com.amap.sctx.alclog.util.ALCLogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:司机播报配置
 */
public class DriverTTSConfig extends BaseCloudConfig {
    public static final String KEY = "SCTXDriverTTSConfig";

    //订单状态对应的播报文本替换规则
    private Map<String, TTSReplaceStatus> ttsReplaceStatusMap;

    /**
     * Returns null when the JSON has no "ttsReplaceConfig" object or fails to parse, so callers
     * must check before use.
     */
    public Map<String, TTSReplaceStatus> getTtsReplaceStatusMap() {
        return ttsReplaceStatusMap;
    }

    public DriverTTSConfig(String value) {
        super(value);
        parseValue();
    }

    @Override
    public void parseValue() {
        try {
            JSONObject jsonObject = new JSONObject(value);
            JSONObject ttsReplaceConfigJson = jsonObject.optJSONObject("ttsReplaceConfig");
            if (ttsReplaceConfigJson != null) {
                Iterator<String> ttsReplaceKeys = ttsReplaceConfigJson.keys();
                // The map is created only when the object exists; 6 is an initial capacity, not a
                // limit.
                ttsReplaceStatusMap = new HashMap<>(6);
                while (ttsReplaceKeys.hasNext()) {
                    String key = ttsReplaceKeys.next();
                    JSONObject statusJson = ttsReplaceConfigJson.optJSONObject(key);
                    // Keys whose value is not a JSON object are skipped and get no map entry.
                    if (statusJson != null) {
                        TTSReplaceStatus ttsReplaceStatus = new TTSReplaceStatus();

                        JSONArray orderStatusJson = statusJson.optJSONArray("orderStatus");
                        if (orderStatusJson != null) {
                            for (int i = 0; i < orderStatusJson.length(); i++) {
                                // For {"orderStatus":[3,4]} this adds 3 and 4; a non-numeric
                                // element is read as 0.
                                ttsReplaceStatus.addOrderStatus(orderStatusJson.optInt(i));
                            }
                        }

                        JSONArray rulesJson = statusJson.optJSONArray("rules");
                        if (rulesJson != null) {
                            for (int i = 0; i < rulesJson.length(); i++) {
                                JSONObject ruleJson = rulesJson.optJSONObject(i);
                                if (ruleJson != null) {
                                    TTSReplaceStatus.TTSReplaceRules ttsReplaceRules = new TTSReplaceStatus.TTSReplaceRules();
                                    // A missing pattern or replace reads as an empty string rather
                                    // than null, and rules keep their array order.
                                    ttsReplaceRules.pattern = ruleJson.optString("pattern");
                                    ttsReplaceRules.replace = ruleJson.optString("replace");
                                    ttsReplaceStatus.addTTSReplaceRules(ttsReplaceRules);
                                }
                            }
                        }
                        // An entry is stored even when it has no statuses and no rules.
                        ttsReplaceStatusMap.put(key, ttsReplaceStatus);
                    }
                }
            }
        } catch (JSONException e) {
            BusinessLog.error("sctxCloudConfig", "parseCloudConfigError", "解析日志云控配置失败 :" + ALCLogUtils.getExceptionMessage(e));
        }
    }

    @Override
    public String toString() {
        return "{" +
                "ttsReplaceStatusMap=" + ttsReplaceStatusMap +
                '}';
    }
}
