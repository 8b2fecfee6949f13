package com.cynetia.solution.alc.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Log entry for one server request, keyed by its URI, with result and detail set after the call
 * and rendered as JSON.
 */
public class NetWorkLogModel extends AbstractLogModel {

    private String result;
    private String detail;
    private String uri;

    public NetWorkLogModel(String uri) {
        logType = LOG_TYPE_REQUEST_SERVER_INTERFACE;
        this.uri = uri;
    }

    @Override
    public JSONObject getDataJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uri", uri);
            if (!TextUtils.isEmpty(des)) {
                jsonObject.put("des", des);
            }
            // Unlike des, result and detail are put without a check; org.json drops a key whose
            // value is null, so fields never set do not appear.
            jsonObject.put("result", result);
            jsonObject.put("detail", detail);
        } catch (Throwable e) {

        }
        return jsonObject;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDetail(String detail){
        this.detail = detail;
    }
}
