/*
 * Reads the driver position upload settings from a cloud-config JSON string in the constructor: an
 * upload frequency and two enable flags, one general and one for the client side.
 */
package com.cynetia.solution.cloudconfig.bean;

import com.amap.api.services.support.BusinessLog;
import com.amap.sctx.alclog.util.ALCLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:上传司机位置的 云控配置
 */
public class UploadPositionCloudConfig extends BaseCloudConfig {
    public static final String KEY = "SCTXDriverCarEmptyUploadConfig";

    //司机位置上传频率
    private int uploadFrequency = 5;


    /**
     * 是否开启上传
     */
    private boolean uploadEnable = false;

    /**
     * 客户端是否开启上传
     */
    private boolean clientUploadEnable = false;


    public int getUploadFrequency() {
        return uploadFrequency;
    }

    public boolean isClientUploadEnable() {
        return clientUploadEnable;
    }

    public boolean isUploadEnable() {
        return uploadEnable;
    }

    public UploadPositionCloudConfig(String value) {
        super(value);
        parseValue();
    }

    @Override
    public void parseValue() {
        try {
            JSONObject jsonObject = new JSONObject(value);

            // The fallback 5 matches the field's initial value, so a missing key and a failed
            // parse both leave 5.
            this.uploadFrequency = jsonObject.optInt("uploadFrequency", 5);
            // Absent keys default to 0, so both flags stay false unless the JSON gives exactly 1.
            this.uploadEnable = jsonObject.optInt("uploadEnable", 0) == 1;
            this.clientUploadEnable = jsonObject.optInt("clientUploadEnable", 0) == 1;
        } catch (JSONException e) {
            BusinessLog.error("sctxCloudConfig", "parseCloudConfigError", "解析日志云控配置失败 :" + ALCLogUtils.getExceptionMessage(e));
        }
    }

    @Override
    public String toString() {
        return "UploadPositionCloudConfig{" +
                "uploadFrequency=" + uploadFrequency +
                ", uploadEnable=" + uploadEnable +
                '}';
    }
}
