/*
 * Reads memory-monitoring settings from the "mem" object of a cloud-config JSON string in the
 * constructor, giving an enable flag and a sampling interval. Without a "mem" object, or when the
 * text fails to parse, the defaults stay: disabled, with an interval of 60000.
 */
package com.cynetia.solution.cloudconfig.bean;

import com.amap.api.services.support.BusinessLog;
import com.amap.sctx.alclog.util.ALCLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:内存信息收集配置
 */
public class PerfMonitorCloudConfig extends BaseCloudConfig {
    public static final String KEY = "PerfMonitorConfig";

    /**
     * This starting value is used when the JSON gives no interval.
     */
    private long memIntervalTime = 60_000;
    private boolean memEnable = false;

    public long getMemIntervalTime() {
        return memIntervalTime;
    }

    public boolean isMemEnable() {
        return memEnable;
    }

    public PerfMonitorCloudConfig(String value) {
        super(value);
        parseValue();
    }

    @Override
    public void parseValue() {
        try {
            JSONObject jsonObject = new JSONObject(value);
            JSONObject memJsonObject = jsonObject.optJSONObject("mem");
            if (memJsonObject != null) {
                // A "mem" object without "enable" sets the flag to false instead of keeping its
                // previous value.
                this.memEnable = memJsonObject.optBoolean("enable");
                // A "mem" object without "intervalTime" keeps the current interval, by default
                // 60000.
                this.memIntervalTime = memJsonObject.optLong("intervalTime", this.memIntervalTime);
            }
        } catch (JSONException e) {
            BusinessLog.error("sctxCloudConfig", "parseCloudConfigError", "解析日志云控配置失败 :" + ALCLogUtils.getExceptionMessage(e));
        }
    }

    @Override
    public String toString() {
        return "PerfMonitorCloudConfig{" +
                "memIntervalTime=" + memIntervalTime +
                ", memEnable=" + memEnable +
                '}';
    }
}
