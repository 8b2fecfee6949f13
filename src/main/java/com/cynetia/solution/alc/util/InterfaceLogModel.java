package com.cynetia.solution.alc.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Log entry for one method call, recording class and method names plus an optional description and
 * detail, all rendered as JSON.
 */
public class InterfaceLogModel extends AbstractLogModel {

    public String cls;
    public String mt;
    private String detail;

    /**
     * @param isPublic 是否是对外SDK
     * @param cls      类名
     * @param mt       方法名
     */
    public InterfaceLogModel(boolean isPublic, String cls, String mt) {
        // Calls on the public SDK get type 101 and all other calls get 102.
        if (isPublic) {
            logType = LOG_TYPE_PUBLIC_METHOD;
        } else {
            logType = LOG_TYPE_INNER_LOGIC;
        }
        this.cls = cls;
        this.mt = mt;
    }

    @Override
    public JSONObject getDataJson() {
        // cls and mt are always written, but des and detail only when non-empty. Any exception is
        // swallowed, so the object holds whatever was put before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cls", cls);
            jsonObject.put("mt", mt);
            if (!TextUtils.isEmpty(des)) {
                jsonObject.put("des", des);
            }
            if (!TextUtils.isEmpty(detail)) {
                jsonObject.put("detail", detail);
            }
        } catch (Throwable e) {

        }
        return jsonObject;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
