package com.amap.api.services.support;

import android.content.Context;

import com.amap.network.api.http.exception.NetworkException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A share or route request of the navigation SDK: its url comes from getUri, its query from
 * getQueryStringMap and, when it posts, its body from getBodyJsonData; getData sends it through
 * ShareNetUtils, keeps the server's trace ids and hands the raw answer to parseResponse.
 */
public abstract class NaviBaseRequest extends SctxBaseHttpRequest {
    public final Context context;
    /** SDK name, version and user agent the request is sent for; null for the app's own. */
    public final SdkInfo sdkInfo;
    /** True posts the body; false sends a GET. */
    public boolean isPost = true;
    /** 1 encrypts the body; also sent as the "cipher" query parameter. */
    public int cipherType = 0;
    /** Whether a fresh csid trace id goes with each request. */
    public boolean csidEnabled = true;
    /** True asks the server for the body as it is, not gzipped. */
    public boolean ignoreGZip = false;
    public String csid;
    public String gsid;
    /** How the last send ended, for the request log. */
    public String message;

    public NaviBaseRequest(Context context) {
        this(context, null);
    }

    public NaviBaseRequest(Context context, SdkInfo sdkInfo) {
        this.context = context;
        this.sdkInfo = sdkInfo;
    }

    /**
     * The url to send to; requests that build their url in getURL leave it null.
     */
    public String getUri() {
        return null;
    }

    public Map<String, String> getQueryStringMap() {
        return null;
    }

    public String getBodyJsonData() {
        return null;
    }

    /**
     * Turns the server's answer into the request's result; by default the answer as a response.
     */
    public Object parseResponse(RawResponse rawResponse) {
        return new RawResponseAdapter(rawResponse);
    }

    @Override
    public String getURL() {
        return getUri();
    }

    public String getHttpUrl() {
        return getURL();
    }

    @Override
    public Map<String, String> getParams() {
        return getQueryStringMap();
    }

    public void setIsIgnoreGZip(boolean ignoreGZip) {
        this.ignoreGZip = ignoreGZip;
    }

    @Override
    public Map<String, String> getRequestHead() {
        HashMap<String, String> head = new HashMap<>();
        if (ignoreGZip) {
            head.put("Accept-Encoding", "identity");
        }
        return head;
    }

    /**
     * The body as bytes, for requests that post binary data; null leaves the body to
     * getBodyJsonData.
     */
    public byte[] getBinaryBody() {
        return null;
    }

    /**
     * The body to post: the binary body, else the body text in UTF-8; null (a GET) when the
     * request does not post or has no body.
     */
    @Override
    public byte[] getEntityBytes() {
        if (!isPost) {
            return null;
        }
        byte[] binary = getBinaryBody();
        if (binary != null) {
            return binary;
        }
        String body = getBodyJsonData();
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    public String getCsid() {
        return csid;
    }

    public String getGsid() {
        return gsid;
    }

    /**
     * Sends the request; null when the server gave no answer.
     */
    public Object getData() throws NetworkException {
        RawResponse rawResponse = ShareNetUtils.requestData(context, this, false);
        if (rawResponse == null) {
            return null;
        }
        csid = rawResponse.csid;
        gsid = rawResponse.gsid;
        message = "success";
        return parseResponse(rawResponse);
    }
}
