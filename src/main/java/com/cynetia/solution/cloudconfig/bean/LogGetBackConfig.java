/*
 * Reads one switch from the log retrieval cloud-config JSON in the constructor. logbackSwitch
 * becomes true only when "logbackSwitch" equals 1, and stays false when the key is absent or the
 * text fails to parse.
 */
package com.cynetia.solution.cloudconfig.bean;

import com.amap.api.services.support.BusinessLog;
import com.amap.sctx.alclog.util.ALCLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:日志回捞的云控配置
 */
public class LogGetBackConfig extends BaseCloudConfig {
    public static final String KEY = "SCTXDriverGetBackLogConfig";

    /**
     * This field is public and writable, so other code can change it after parsing.
     */
    public boolean logbackSwitch = false;

    public LogGetBackConfig(String value) {
        super(value);
        parseValue();
    }

    @Override
    public void parseValue() {
        try {
            JSONObject jsonObject = new JSONObject(value);
            logbackSwitch = jsonObject.optInt("logbackSwitch") == 1;
        } catch (JSONException e) {
            BusinessLog.error("sctxCloudConfig", "parseCloudConfigError", "解析日志云控配置失败 :" + ALCLogUtils.getExceptionMessage(e));
        }
    }
}
