/*
 * Pulls two top-level fields from the log cloud-config JSON: the "slogRules" string, kept unparsed
 * for other code, and an enable flag. Parsing runs once in the constructor.
 */
package com.cynetia.solution.cloudconfig.bean;

import com.amap.api.services.support.BusinessLog;
import com.amap.sctx.alclog.util.ALCLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:日志云控配置
 */
public class LogCloudConfig extends BaseCloudConfig {
    public static final String KEY = "SCTXDriverSLogConfig";

    private String mLogCouldControlConfig;
    private boolean slogEnable = false;

    public LogCloudConfig(String value) {
        super(value);
        parseValue();
    }

    public String getLogCouldControlConfig() {
        return mLogCouldControlConfig;
    }

    public boolean isSlogEnable() {
        return slogEnable;
    }

    @Override
    public void parseValue() {
        try {
            JSONObject jsonObject = new JSONObject(value);
            // A missing key yields an empty string, while text that fails to parse leaves this
            // field null.
            mLogCouldControlConfig = jsonObject.optString("slogRules");
            // The flag is true only when the value is exactly 1; an absent key or any other value
            // gives false.
            slogEnable = jsonObject.optInt("slogEnable") == 1;
        } catch (JSONException e) {
            BusinessLog.error("sctxCloudConfig", "parseCloudConfigError", "解析日志云控配置失败 :" + ALCLogUtils.getExceptionMessage(e));
        }
    }

    @Override
    public String toString() {
        return "LogCloudConfig{" +
                "mLogCouldControlConfig='" + mLogCouldControlConfig + '\'' +
                ", slogEnable=" + slogEnable +
                '}';
    }
}
