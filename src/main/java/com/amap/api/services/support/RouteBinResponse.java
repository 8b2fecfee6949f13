/*
 * Parses a successful route response's data JSON, keeping the "bin" text as UTF-8 bytes and the
 * "routeExt" string, and exposes those bytes as a ResponseBody. When success is reported but the
 * data JSON is absent, the error fields are set to a no-data error instead.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.network.api.http.response.ResponseBody;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class RouteBinResponse extends RouteResponse {
    public byte[] bin;
    public String routeExt;

    public RouteBinResponse(RawResponse response) throws Exception {
        super(response);
        if (isSuccess()) {
        	JSONObject responseJson = getDataJson();
        	if (responseJson != null) {
        		String binText = responseJson.optString("bin");
                // A missing or empty "bin" leaves bin null, and getBody then reports a content
                // length of 0.
                this.bin = TextUtils.isEmpty(binText) ? null : binText.getBytes(StandardCharsets.UTF_8);
                responseJson.optJSONObject("startPoint");
                responseJson.optJSONObject("endPoint");
                responseJson.optJSONArray("viaPoints");
                responseJson.optJSONObject("routeParam");
                this.routeExt = responseJson.optString("routeExt");
        	} else {
        		this.setNoDataError();
        	}
        }
    }

    /**
     * Code -10000 with "data is null" marks a response that reported success yet carried no data
     * object.
     */
    public final void setNoDataError() {
        this.errorCode = -10000;
        this.errorMessage = "data is null";
    }

    @Override
    public final ResponseBody getBody() {
        ByteResponseBody responseBody = new ByteResponseBody();
        responseBody.data = this.bin;
        responseBody.contentLength = bin != null ? bin.length : 0;
        return responseBody;
    }
}
