/*
 * Holds a result's error code, message and detail beside a typed Parcelable payload. getErrorInfo
 * renders the three error fields as one JSON string, and a failed put is swallowed so the fields
 * added so far are still returned.
 */
package com.amap.api.services.support;

import android.os.Parcelable;

import org.json.JSONObject;

public abstract class BaseResult2<T extends Parcelable> {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;
    public T data;

    public String getErrorInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorMessage", errorMessage);
            jsonObject.put("errorDetail", errorDetail);
        } catch (Exception e) {
            //ignore
        }
        return jsonObject.toString();
    }
}
