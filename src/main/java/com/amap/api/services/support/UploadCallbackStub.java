/*
 * QtCallBack implementation whose upload callback ignores the JSON it receives.
 */
package com.amap.api.services.support;

import com.sijla.callback.QtCallBack;

import org.json.JSONObject;

public final class UploadCallbackStub implements QtCallBack {
    @Override
    public final void uploadCallBack(JSONObject jobj) {}
}
