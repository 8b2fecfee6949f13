/*
 * Parses the performance-log cloud config in the constructor into four values: a performance-log
 * switch, the list of entries under "android", a route-calculation timeout switch and that
 * timeout. Each switch is true only for the value 1, and the timeout falls back to 60 when absent.
 */
package com.cynetia.solution.cloudconfig.bean;

import com.amap.api.services.support.BusinessLog;
import com.amap.sctx.alclog.util.ALCLogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:日志云控配置, 用于性能日志
 */
public class LogPerCloudConfig extends BaseCloudConfig {
    public static final String KEY = "SCTXDriverSLogPerfConfig";

    private boolean slogPerfEnable;
    /**
     * The list is final and only ever appended to, so a second parseValue call adds the same
     * entries again.
     */
    private final ArrayList<String> slogPerfSupport = new ArrayList<>();
    private boolean slogCalTimeoutEnable;
    private int slogCalTimeout;

    public boolean isSlogPerfEnable() {
        return slogPerfEnable;
    }

    public ArrayList<String> getSlogPerfSupport() {
        return slogPerfSupport;
    }

    public boolean isSlogCalTimeoutEnable() {
        return slogCalTimeoutEnable;
    }

    public int getSlogCalTimeout() {
        return slogCalTimeout;
    }

    public LogPerCloudConfig(String value) {
        super(value);
        parseValue();
    }

    @Override
    public void parseValue() {
        try {
            JSONObject jsonObject = new JSONObject(value);
            // 性能日志开关是否打开
            this.slogPerfEnable = jsonObject.optInt("slogPerfEnable") == 1;
            //支持哪些端生成性能监控日志
            JSONArray platformsJsonArray = jsonObject.optJSONArray("android");
            if (platformsJsonArray != null) {
                for (int i = 0; i < platformsJsonArray.length(); i++) {
                    // Unlike optString, getString declares JSONException. If it throws, control
                    // jumps to the catch before the two timeout fields are read, leaving them
                    // false and 0.
                    slogPerfSupport.add(platformsJsonArray.getString(i));
                }
            }
            //算路超时开关
            this.slogCalTimeoutEnable = jsonObject.optInt("slogCalTimeoutEnable") == 1;
            //算路超时时长，默认60
            this.slogCalTimeout = jsonObject.optInt("slogCalTimeout", 60);
        } catch (JSONException e) {
            BusinessLog.error("sctxCloudConfig", "parseCloudConfigError", "解析日志云控配置失败 :" + ALCLogUtils.getExceptionMessage(e));
        }
    }

    @Override
    public String toString() {
        return "LogPerCloudConfig{" +
                "slogPerfEnable=" + slogPerfEnable +
                ", slogPerfSupport=" + slogPerfSupport +
                ", slogCalTimeoutEnable=" + slogCalTimeoutEnable +
                ", slogCalTimeout=" + slogCalTimeout +
                '}';
    }
}
